// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;

public class Player {
	private final Inventory inventory = new Inventory();
	private BlockPos position;

	public Player(BlockPos position) { this.position = position; }
	public BlockPos blockPosition() { return position; }
	public void setPos(BlockPos position) { this.position = position; }
	public Inventory getInventory() { return inventory; }
}
