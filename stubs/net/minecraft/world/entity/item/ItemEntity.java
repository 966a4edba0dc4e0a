// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity {
	public final double x, y, z;
	public final ItemStack stack;
	public int pickupDelay;

	/**
	 * Ignores level; Minecraft's constructor also gives random motion.
	 */
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this.x = x; this.y = y; this.z = z; this.stack = stack; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public String toString() { return stack.getCount() + " at " + x + "," + y + "," + z + ", pickup delay " + pickupDelay; }
}
