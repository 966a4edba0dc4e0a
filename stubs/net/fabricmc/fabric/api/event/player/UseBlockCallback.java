// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = new Event<>(UseBlockCallback.class);

	InteractionResult interact(Player player, Level level, InteractionHand hand, BlockHitResult hitResult);

	/**
	 * Carries only the block position, with no hit face or hit location.
	 */
	record BlockHitResult(BlockPos pos) { public BlockPos getBlockPos() { return pos; } }
}
