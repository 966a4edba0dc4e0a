// Stand-in for Minecraft: persistent leaves were placed by a player.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class LeavesBlock {
	public static final BlockState.Property<Boolean> PERSISTENT = new BlockState.Property<>("persistent");
}
