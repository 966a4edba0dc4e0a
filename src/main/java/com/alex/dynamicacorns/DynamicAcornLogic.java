/*
 * Decides by a pure hash of the block position, with no randomness or stored state, whether a
 * natural oak leaf carries an acorn and where it sits. The same position therefore gives the same
 * answer on client and server and across reloads. A leaf qualifies when it is non-persistent oak,
 * is not taken by the apple rule, its chosen face opens onto air, and its salted hash falls in one
 * of 32 buckets. spotFor then derives the face, offsets, yaw and scale from that hash.
 */
package com.alex.dynamicacorns;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class DynamicAcornLogic {
    private static final int ACORN_CHANCE = 32;
    private static final int APPLE_COMPAT_CHANCE = 32;
    private static final long ACORN_HASH_SALT = 0x6f616b5f61636f72L;
    private static final double FACE_OFFSET = 0.03D;
    private static final double UNDER_HANG_OFFSET = -0.08D;
    private static final Direction[] DISPLAY_DIRECTIONS = {
            Direction.DOWN,
            Direction.NORTH,
            Direction.SOUTH,
            Direction.WEST,
            Direction.EAST
    };

    private DynamicAcornLogic() {
    }

    /**
     * Checks run cheapest first; the final test passes when the salted hash is a multiple of 32,
     * about one leaf in 32. Harvested state is not checked here.
     */
    public static boolean canHaveAcorn(BlockGetter level, BlockPos pos, BlockState state) {
        return isNaturalOakLeaf(state)
                && !isReservedForApple(level, pos)
                && hasExposedAcornFace(level, pos)
                && Math.floorMod(acornHash(pos), ACORN_CHANCE) == 0;
    }

    public static boolean isNaturalOakLeaf(BlockState state) {
        return state.is(Blocks.OAK_LEAVES) && !state.getValue(LeavesBlock.PERSISTENT);
    }

    /**
     * The side checks share one hanging height, and the side yaw only tilts slightly off the face
     * direction. Example: randomUnit values of 0.5 give primary 0.18 + 0.32 = 0.50, hangingHeight
     * 0.36 and scale 0.47.
     */
    public static AcornSpot spotFor(BlockGetter level, BlockPos pos) {
        long hash = acornHash(pos);
        Direction face = stableAcornFace(hash);
        if (!level.getBlockState(pos.relative(face)).isAir()) {
            return AcornSpot.NONE;
        }

        // Offsets span 0.18 up to just under 0.82, so the acorn stays away from block edges; scale
        // spans 0.42 to 0.52.
        double primary = 0.18D + randomUnit(hash, 1) * 0.64D;
        double secondary = 0.18D + randomUnit(hash, 2) * 0.64D;
        double hangingHeight = 0.18D + randomUnit(hash, 5) * 0.36D;
        float yaw = (float) (randomUnit(hash, 3) * 360.0D);
        float scale = (float) (0.42D + randomUnit(hash, 4) * 0.10D);

        return switch (face) {
            case DOWN -> new AcornSpot(face, primary, UNDER_HANG_OFFSET, secondary, yaw, 0.0F, scale);
            // Side faces sit just outside the block by FACE_OFFSET; yaw times 0.08 adds at most
            // about 28.8 degrees to the base heading for that face.
            case NORTH -> new AcornSpot(face, primary, hangingHeight, -FACE_OFFSET, 180.0F + yaw * 0.08F, 0.0F, scale);
            case SOUTH -> new AcornSpot(face, primary, hangingHeight, 1.0D + FACE_OFFSET, yaw * 0.08F, 0.0F, scale);
            case WEST -> new AcornSpot(face, -FACE_OFFSET, hangingHeight, primary, 270.0F + yaw * 0.08F, 0.0F, scale);
            case EAST -> new AcornSpot(face, 1.0D + FACE_OFFSET, hangingHeight, primary, 90.0F + yaw * 0.08F, 0.0F, scale);
            default -> AcornSpot.NONE;
        };
    }

    private static boolean hasExposedAcornFace(BlockGetter level, BlockPos pos) {
        return level.getBlockState(pos.relative(stableAcornFace(acornHash(pos)))).isAir();
    }

    /**
     * Bits from 8 up pick one of the five faces, so the face choice does not line up with the low
     * bits used for the 1 in 32 test.
     */
    private static Direction stableAcornFace(long hash) {
        return DISPLAY_DIRECTIONS[Math.floorMod((int) (hash >>> 8), DISPLAY_DIRECTIONS.length)];
    }

    // Leaves that would show an apple (unsalted hash) never get an acorn as well.
    private static boolean isReservedForApple(BlockGetter level, BlockPos pos) {
        // The same face and 1 in 32 rule as acorns, but on the unsalted hash, so an acorn and an
        // apple can never pick the same leaf.
        long appleHash = mix(pos.asLong());
        Direction appleFace = DISPLAY_DIRECTIONS[Math.floorMod((int) (appleHash >>> 8), DISPLAY_DIRECTIONS.length)];
        return Math.floorMod(appleHash, APPLE_COMPAT_CHANCE) == 0
                && level.getBlockState(pos.relative(appleFace)).isAir();
    }

    /**
     * XOR with the salt before mixing gives acorns a hash sequence separate from the unsalted
     * apple hash.
     */
    private static long acornHash(BlockPos pos) {
        return mix(pos.asLong() ^ ACORN_HASH_SALT);
    }

    private static long mix(long value) {
        value ^= value >>> 33;
        value *= 0xff51afd7ed558ccdL;
        value ^= value >>> 33;
        value *= 0xc4ceb9fe1a85ec53L;
        value ^= value >>> 33;
        return value;
    }

    // Deterministic value in [0, 1) derived from the position hash and a per-use salt.
    private static double randomUnit(long hash, int salt) {
        long mixed = mix(hash + 0x9e3779b97f4a7c15L * salt);
        return (mixed >>> 11) * 0x1.0p-53D;
    }
}
