/*
 * Connects harvest state to clients: it registers the removal payload type and sends removals
 * either live or as a full list on join. Registration has to come before any send.
 */
package com.alex.dynamicacorns;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class DynamicAcornNetworking {
    private DynamicAcornNetworking() {
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.clientboundPlay().register(AcornRemovedPayload.TYPE, AcornRemovedPayload.CODEC);
    }

    public static void registerJoinSync() {
        // Each joining player gets one packet per harvested position in every dimension, so the
        // packet count grows with the saved set.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            AcornHarvestState state = AcornHarvestState.get(server);
            for (long packedPos : state.removedPositions()) {
                ServerPlayNetworking.send(player, new AcornRemovedPayload(packedPos));
            }
        });
    }

    public static void syncRemoved(ServerLevel level, BlockPos pos) {
        AcornRemovedPayload payload = new AcornRemovedPayload(pos.asLong());
        // Only players tracking the chunk that holds this position receive the update.
        for (ServerPlayer player : PlayerLookup.tracking(level, pos)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
