// Stand-in for Minecraft: main slots, 4 armor, offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public static final int INVENTORY_SIZE = 36;
	private final ItemStack[] slots = new ItemStack[41];

	public Inventory() { Arrays.fill(slots, ItemStack.EMPTY); }
	public int getContainerSize() { return slots.length; }
	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack stack) { slots[slot] = stack; }
	/**
	 * Empty here; Minecraft's version counts each change.
	 */
	public void setChanged() {}
}
