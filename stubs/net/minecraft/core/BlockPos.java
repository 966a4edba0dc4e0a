// Stand-in for Minecraft.
package net.minecraft.core;

/**
 * Has no equals or hashCode, so positions with the same coordinates are unequal, unlike Minecraft.
 */
public class BlockPos {
	int x, y, z;

	public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public BlockPos relative(Direction face) { return new BlockPos(x + face.stepX, y + face.stepY, z + face.stepZ); }
	public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
	public String toString() { return x + "," + y + "," + z; }
	public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { super(0, 0, 0); }
		public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
	}
}
