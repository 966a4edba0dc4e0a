// Stand-in for Minecraft: sees the server level's blocks, as in single player.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(Level server) { super(server); }
}
