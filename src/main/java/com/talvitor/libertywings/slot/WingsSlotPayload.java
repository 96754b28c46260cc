/*
 * Network message carrying one player's wings stack, tagged with that player's UUID so the
 * receiver can tell which player it belongs to.
 */
package com.talvitor.libertywings.slot;

import com.talvitor.libertywings.WingsMod;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

public record WingsSlotPayload(UUID playerId, ItemStack stack) implements CustomPacketPayload {
    public static final Type<WingsSlotPayload> ID = new Type<>(WingsMod.id("wings_slot"));

    public static final StreamCodec<RegistryFriendlyByteBuf, WingsSlotPayload> CODEC = StreamCodec.of(
        (buffer, payload) -> {
            buffer.writeUUID(payload.playerId());
            // The optional codec also encodes an empty stack, so a cleared slot can be sent too;
            // the decoder reads the fields in the same order, UUID then stack.
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, payload.stack());
        },
        buffer -> new WingsSlotPayload(buffer.readUUID(), ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer)));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
