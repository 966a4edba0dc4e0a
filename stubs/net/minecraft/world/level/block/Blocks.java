// Stand-in for Minecraft: air, oak leaves and one other leaf kind.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	public static final Block AIR = new Block(), OAK_LEAVES = new Block(), BIRCH_LEAVES = new Block();

	public static class Block {
		public BlockState defaultBlockState() { return new BlockState(this, this == AIR ? Map.of() : Map.of(LeavesBlock.PERSISTENT, false)); }
	}
}
