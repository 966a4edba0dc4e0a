// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PlayerBlockBreakEvents {
	public static final Event<After> AFTER = new Event<>(After.class);

	public interface After { void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, Object blockEntity); }
}
