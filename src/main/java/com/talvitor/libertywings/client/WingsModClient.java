/*
 * Client-side wiring for the wings. Server payloads update the cached flight states and other
 * players' wing slots on the client thread. Cached states are cleared on disconnect, a wings
 * render layer is added to player renderers, and a control payload is sent to the server on every
 * client tick while a world is loaded.
 */
package com.talvitor.libertywings.client;

import com.talvitor.libertywings.flight.WingsControlPayload;
import com.talvitor.libertywings.flight.WingsFlightStatePayload;
import com.talvitor.libertywings.slot.WingsSlotPayload;
import com.talvitor.libertywings.slot.WingsSlotSync;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.world.entity.EntityTypes;

public final class WingsModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                WingsFlightStatePayload.ID,
                (payload, context) -> context.client().execute(() ->
                        WingsClientFlightStates.set(payload.playerId(), payload.state())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(
                WingsSlotPayload.ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // A slot payload that arrives with no level loaded is dropped.
                        if (context.client().level == null) {
                            return;
                        }

                        // The payload is applied only if the matching player is currently loaded
                        // in the client level; otherwise it is discarded.
                        context.client().level.players().stream()
                                .filter(player -> player.getUUID().equals(payload.playerId()))
                                .findFirst()
                                .ifPresent(player -> WingsSlotSync.set(player, payload.stack()));
                    });
                }
        );

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> WingsClientFlightStates.clear());

        LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            // Only the player renderer gets the layer, which is what makes the cast in
            // WingsRenderLayer's constructor hold.
            if (entityType == EntityTypes.PLAYER) {
                helper.register(new WingsRenderLayer(renderer));
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player or level, for example on the title screen, cached states are wiped
            // and no payload is sent.
            if (client.player == null || client.level == null) {
                WingsClientFlightStates.clear();
                return;
            }

            // Jump, forward and sprint are sent as held or not held. Shift uses consumeClick, so
            // each press is reported as a hover toggle once, in a single payload, rather than on
            // every tick the key is held.
            ClientPlayNetworking.send(new WingsControlPayload(
                    client.options.keyJump.isDown(),
                    client.options.keyUp.isDown(),
                    client.options.keySprint.isDown(),
                    client.options.keyShift.consumeClick()
            ));
        });
    }
}
