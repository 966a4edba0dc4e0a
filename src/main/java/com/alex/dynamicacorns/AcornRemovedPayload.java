/*
 * Clientbound network message carrying one packed block position whose acorn has been taken, so
 * clients can stop showing it. It is registered for the play phase at mod startup and sent both on
 * harvest and when a player joins.
 */
package com.alex.dynamicacorns;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record AcornRemovedPayload(long packedPos) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath(DynamicAcornsMod.MOD_ID, "acorn_removed");
    public static final Type<AcornRemovedPayload> TYPE = new Type<>(ID);
    /**
     * The wire form is exactly one long, the BlockPos.asLong value, written and read with no
     * length or tag.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AcornRemovedPayload> CODEC =
            new StreamCodec<>() {
                @Override
                public AcornRemovedPayload decode(RegistryFriendlyByteBuf buffer) {
                    return new AcornRemovedPayload(buffer.readLong());
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buffer, AcornRemovedPayload payload) {
                    buffer.writeLong(payload.packedPos());
                }
            };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
