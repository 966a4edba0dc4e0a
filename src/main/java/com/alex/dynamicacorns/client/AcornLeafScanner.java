/*
 * Keeps a cached list of leaf blocks near the player that should show an acorn, rebuilt by
 * scanning a whole box around the player. tick rebuilds the list on a fixed cooldown, and
 * ensureScanned rebuilds it early from the renderer. remove and clear let ClientAcornState drop
 * entries when the server reports a removal or the client disconnects. All of this state is static
 * and shared with the renderer and ClientAcornState.
 */
package com.alex.dynamicacorns.client;

import com.alex.dynamicacorns.AcornSpot;
import com.alex.dynamicacorns.DynamicAcornLogic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class AcornLeafScanner {
	/**
	 * The scan box is 45 by 45 blocks across and 29 blocks high, which is 58,725 positions per
	 * scan.
	 */
	private static final int ACORN_HORIZONTAL_RADIUS = 22;
	private static final int ACORN_VERTICAL_RADIUS = 14;
	private static final int SCAN_INTERVAL_TICKS = 8;
	private static final List<VisibleAcorn> VISIBLE_ACORNS = new ArrayList<>();
	private static int scanCooldown;
	private static long lastScanCenter = Long.MIN_VALUE;

	private AcornLeafScanner() {
	}

	public static void tick(Minecraft minecraft) {
		if (minecraft.level == null || minecraft.player == null) {
			clear();
			return;
		}

		// This is a post-decrement. A scan sets the value to 8, the next 8 ticks are skipped, and
		// the 9th tick scans again.
		if (scanCooldown-- > 0) {
			return;
		}
		scanCooldown = SCAN_INTERVAL_TICKS;

		scan(minecraft.level, minecraft.player);
	}

	public static void ensureScanned(Minecraft minecraft) {
		if (minecraft.level == null || minecraft.player == null) {
			return;
		}

		BlockPos center = minecraft.player.blockPosition();
		// An empty list counts as not yet scanned, so the scan repeats on each call while nothing
		// is found.
		if (VISIBLE_ACORNS.isEmpty() || lastScanCenter == Long.MIN_VALUE || movedFarEnough(center)) {
			// Restarting the cooldown keeps tick from scanning again right after this forced scan.
			scanCooldown = SCAN_INTERVAL_TICKS;
			scan(minecraft.level, minecraft.player);
		}
	}

	public static List<VisibleAcorn> visibleAcorns() {
		return VISIBLE_ACORNS;
	}

	public static void remove(long packedPos) {
		Iterator<VisibleAcorn> iterator = VISIBLE_ACORNS.iterator();
		while (iterator.hasNext()) {
			// Removes every entry with this position, not just the first one.
			if (iterator.next().packedPos() == packedPos) {
				iterator.remove();
			}
		}
	}

	public static void clear() {
		VISIBLE_ACORNS.clear();
		// A cooldown of 0 makes the next tick scan at once.
		scanCooldown = 0;
		lastScanCenter = Long.MIN_VALUE;
	}

	private static void scan(ClientLevel level, Player player) {
		VISIBLE_ACORNS.clear();
		BlockPos center = player.blockPosition();
		BlockPos.MutableBlockPos scanPos = new BlockPos.MutableBlockPos();

		for (int x = center.getX() - ACORN_HORIZONTAL_RADIUS; x <= center.getX() + ACORN_HORIZONTAL_RADIUS; x++) {
			for (int z = center.getZ() - ACORN_HORIZONTAL_RADIUS; z <= center.getZ() + ACORN_HORIZONTAL_RADIUS; z++) {
				for (int y = center.getY() - ACORN_VERTICAL_RADIUS; y <= center.getY() + ACORN_VERTICAL_RADIUS; y++) {
					scanPos.set(x, y, z);
					long packedPos = scanPos.asLong();
					// Positions the server has reported as removed are skipped before the block
					// state is even read.
					if (ClientAcornState.isRemoved(packedPos)) {
						continue;
					}
					BlockState state = level.getBlockState(scanPos);
					if (!DynamicAcornLogic.canHaveAcorn(level, scanPos, state)) {
						continue;
					}
					// A cached spot keeps the acorn's placement stable across scans. Only present
					// spots are cached, so absent ones are worked out again on each scan.
					AcornSpot spot = ClientAcornState.spot(packedPos);
					if (spot == null) {
						spot = DynamicAcornLogic.spotFor(level, scanPos);
						if (spot.present()) {
							ClientAcornState.rememberSpot(packedPos, spot);
						}
					}
					if (spot.present()) {
						VISIBLE_ACORNS.add(new VisibleAcorn(packedPos, x, y, z, spot));
					}
				}
			}
		}

		lastScanCenter = center.asLong();
	}

	/**
	 * The limits are more than 12 blocks in x or z, or more than 8 in y. For example, moving from
	 * x=0 to x=13 triggers a rescan.
	 */
	private static boolean movedFarEnough(BlockPos center) {
		BlockPos last = BlockPos.of(lastScanCenter);
		return Math.abs(center.getX() - last.getX()) > 12
			|| Math.abs(center.getY() - last.getY()) > 8
			|| Math.abs(center.getZ() - last.getZ()) > 12;
	}

	/**
	 * x, y and z are block coordinates. The renderer adds the spot's offsets to them.
	 */
	public record VisibleAcorn(long packedPos, int x, int y, int z, AcornSpot spot) {
	}
}
