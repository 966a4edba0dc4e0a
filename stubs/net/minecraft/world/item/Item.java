// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
	private final ResourceKey<Item> id;

	public Item(Properties properties) { id = properties.id; }
	/**
	 * Slashes stay; Minecraft turns them into dots.
	 */
	public String getDescriptionId() { return "item." + id.location().namespace() + "." + id.location().path(); }

	public static class Properties {
		private ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
	}
}
