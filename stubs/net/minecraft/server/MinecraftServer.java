// Stand-in for Minecraft: one overworld, saved when the server stops.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final ServerLevel overworld;

	public MinecraftServer(Path worldFolder) { overworld = new ServerLevel(this, worldFolder.resolve("data")); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return key.equals(Level.OVERWORLD) ? overworld : null; }
	public ServerLevel overworld() { return overworld; }
	/**
	 * Saves only saved data, not chunks or players.
	 */
	public void stop() throws IOException { overworld.getDataStorage().save(); }

	// The client plays the player who joined last, as in single player.
	public void join(ServerPlayer player) {
		overworld.players().add(player);
		Minecraft.getInstance().level = new ClientLevel(overworld);
		Minecraft.getInstance().player = player;
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerPlayConnectionEvents.ServerGamePacketListenerImpl(player), null, this);
	}
}
