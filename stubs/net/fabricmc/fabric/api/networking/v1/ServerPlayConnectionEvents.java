// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>(Join.class);

	public interface Join { void onPlayReady(ServerGamePacketListenerImpl handler, Object sender, MinecraftServer server); }

	public record ServerGamePacketListenerImpl(ServerPlayer player) { public ServerPlayer getPlayer() { return player; } }
}
