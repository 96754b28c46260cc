/*
 * Reads and writes the wings stack held on the player and, on the server, broadcasts it to that
 * player and everyone tracking them.
 */
package com.talvitor.libertywings.slot;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WingsSlotSync {
    private WingsSlotSync() {
    }

    public static void sync(final Player player) {
        // Client-side players have no one to send to, so only server players sync.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // The payload carries a copy of the current stack, an empty one included.
        final WingsSlotPayload payload = new WingsSlotPayload(player.getUUID(), get(player).copy());
        // A set, so the player is not sent the message twice if the tracking list already contains
        // them.
        final Set<ServerPlayer> recipients = new HashSet<>(PlayerLookup.tracking(player));
        recipients.add(serverPlayer);

        for (final ServerPlayer recipient : recipients) {
            // Clients without this channel registered are skipped instead of being sent an unknown
            // packet.
            if (ServerPlayNetworking.canSend(recipient, WingsSlotPayload.ID)) {
                ServerPlayNetworking.send(recipient, payload);
            }
        }
    }

    public static ItemStack get(final Player player) {
        return ((WingsSlotHolder)player).liberty_wings$getWingsStack();
    }

    public static void set(final Player player, final ItemStack stack) {
        ((WingsSlotHolder)player).liberty_wings$setWingsStack(stack);
    }
}
