// Stand-in for Fabric API: all of a level's players track every position.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;

public class PlayerLookup {
	public static Collection<ServerPlayer> tracking(ServerLevel level, BlockPos pos) { return level.players(); }
}
