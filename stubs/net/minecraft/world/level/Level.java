// Stand-in for Minecraft: blocks by position, air where none is set.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements BlockGetter {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "overworld"));
	private final Long2ObjectMap<BlockState> blocks;
	private final boolean clientSide;

	protected Level(Level server) {
		// Client levels share the server's map here; Minecraft syncs a separate copy.
		blocks = server == null ? new Long2ObjectOpenHashMap<>() : server.blocks;
		clientSide = server != null;
	}

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState()); }
	public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos.asLong(), state); }
	public boolean isClientSide() { return clientSide; }
}
