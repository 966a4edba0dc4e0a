/*
 * Records which natural oak leaf positions have already given up their acorn, as packed block
 * positions in a set kept in the overworld's saved data so it persists across restarts. The
 * harvest handlers call markRemoved, which flags the data dirty only when a position is new. The
 * networking code reads removedPositions to resync joining players. The codec stores the set as a
 * plain list of longs in no particular order.
 */
package com.alex.dynamicacorns;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class AcornHarvestState extends SavedData {
    /**
     * Loading fills a new state from the stored list through the list constructor, and saving
     * walks the set through asList, so duplicate entries in a saved list collapse into one.
     */
    private static final Codec<AcornHarvestState> CODEC = Codec.LONG.listOf()
            .xmap(AcornHarvestState::new, AcornHarvestState::asList);
    private static final SavedDataType<AcornHarvestState> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(DynamicAcornsMod.MOD_ID, "acorn_harvest"),
            AcornHarvestState::new,
            CODEC,
            null
    );

    private final LongSet removedAcorns = new LongOpenHashSet();

    public AcornHarvestState() {
    }

    public AcornHarvestState(List<Long> removedAcorns) {
        this.removedAcorns.addAll(removedAcorns);
    }

    /**
     * All dimensions share the one state held by the overworld; if the overworld is absent, a
     * detached empty state comes back and marks made on it are not stored.
     */
    public static AcornHarvestState get(MinecraftServer server) {
        ServerLevel level = server.getLevel(ServerLevel.OVERWORLD);
        if (level == null) {
            return new AcornHarvestState();
        }
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean isRemoved(BlockPos pos) {
        return removedAcorns.contains(pos.asLong());
    }

    /**
     * Returns true only on the first mark of a position, which callers use as the one-time gate
     * for giving an acorn.
     */
    public boolean markRemoved(long packedPos) {
        if (removedAcorns.add(packedPos)) {
            setDirty();
            return true;
        }
        return false;
    }

    public long[] removedPositions() {
        return removedAcorns.toLongArray();
    }

    private List<Long> asList() {
        List<Long> values = new ArrayList<>(removedAcorns.size());
        LongIterator iterator = removedAcorns.iterator();
        while (iterator.hasNext()) {
            values.add(iterator.nextLong());
        }
        return values;
    }
}
