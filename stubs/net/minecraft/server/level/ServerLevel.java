// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final SavedData.Storage dataStorage;
	private final List<ServerPlayer> players = new ArrayList<>();
	public final List<ItemEntity> items = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	public record Sound(BlockPos pos, SoundEvents.SoundEvent sound) {}

	public ServerLevel(MinecraftServer server, Path dataFolder) {
		super(null);
		this.server = server;
		dataStorage = new SavedData.Storage(dataFolder, new HashMap<>());
	}

	public MinecraftServer getServer() { return server; }
	public SavedData.Storage getDataStorage() { return dataStorage; }
	public List<ServerPlayer> players() { return players; }
	public boolean addFreshEntity(ItemEntity item) { return items.add(item); }
	public void playSound(Player player, BlockPos pos, SoundEvents.SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new Sound(pos, sound)); }

	/**
	 * Drops no loot and fires the player break event itself; in Minecraft that event comes from
	 * player mining, not from destroyBlock.
	 */
	public void destroyBlock(BlockPos pos, Player player) {
		BlockState state = getBlockState(pos);
		setBlock(pos, Blocks.AIR.defaultBlockState());
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(this, player, pos, state, null);
	}
}
