// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
	public static final SoundEvent ITEM_PICKUP = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.item.pickup"));

	public record SoundEvent(Identifier location) {}
}
