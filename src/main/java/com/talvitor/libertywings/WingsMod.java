/*
 * Registers one non-stacking, unbreakable wings item, adds it to the combat creative tab, and
 * connects the server-side flight and slot logic to game events. Clients send control payloads,
 * which are handed to the server thread and passed to WingsFlightController.updateControls. At the
 * end of every server tick, each player is either ticked by the flight controller or cleared,
 * depending on whether wings are equipped. Wing slot contents are re-synced when a player joins or
 * starts being tracked. The wings are also carried over when the game replaces a player object.
 */
package com.talvitor.libertywings;

import com.talvitor.libertywings.flight.WingsControlPayload;
import com.talvitor.libertywings.flight.WingsFlightController;
import com.talvitor.libertywings.flight.WingsFlightStatePayload;
import com.talvitor.libertywings.item.MajesticWingsItem;
import com.talvitor.libertywings.item.WingsEquipment;
import com.talvitor.libertywings.slot.WingsSlotPayload;
import com.talvitor.libertywings.slot.WingsSlotProviders;
import com.talvitor.libertywings.slot.WingsSlotSync;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WingsMod implements ModInitializer {
    public static final String MOD_ID = "liberty_wings";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Assigned during class initialization, before onInitialize can run, so the creative-tab
     * listener below always sees a registered item.
     */
    public static final Item WINGS = registerWings();

    /**
     * Puts the given path in this mod's namespace; for example, id("wings") gives
     * liberty_wings:wings.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static Item registerWings() {
        // The same key is used both as the properties id and as the registry key, so the item's id
        // matches its registry entry.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id("wings"));
        return Registry.register(
                BuiltInRegistries.ITEM,
                key,
                new MajesticWingsItem(new Item.Properties()
                        .setId(key)
                        .stacksTo(1)
                        .rarity(Rarity.EPIC)
                        .component(DataComponents.UNBREAKABLE, Unit.INSTANCE)
                        .component(DataComponents.ITEM_MODEL, id("wings"))
                )
        );
    }

    @Override
    public void onInitialize() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(entries -> entries.accept(WINGS));

        // One payload type goes from client to server and two go from server to client; each must
        // be registered with its codec before it can be received or sent.
        PayloadTypeRegistry.serverboundPlay().register(WingsControlPayload.ID, WingsControlPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WingsFlightStatePayload.ID, WingsFlightStatePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WingsSlotPayload.ID, WingsSlotPayload.CODEC);

        // Play-network receivers do not run on the server thread, so the update is queued with
        // execute before it touches player state.
        ServerPlayNetworking.registerGlobalReceiver(
                WingsControlPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        WingsFlightController.updateControls(
                                context.player(),
                                payload.jumpDown(),
                                payload.forwardDown(),
                                payload.sprintDown(),
                                payload.hoverTogglePressed()
                        )
                )
        );

        // On each join, the slot of every online player is re-synced, not only the joining
        // player's.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                server.execute(() -> server.getPlayerList().getPlayers().forEach(WingsSlotSync::sync))
        );

        // Only tracked entities that are server players have a wings slot to sync; all other
        // tracked entities are ignored.
        EntityTrackingEvents.START_TRACKING.register((entity, player) -> {
            if (entity instanceof ServerPlayer tracked) {
                WingsSlotSync.sync(tracked);
            }
        });

        // The alive flag is not checked, so the wings carry over on both death-respawn and other
        // player copies; only a wings item is copied, and as a fresh stack.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            ItemStack wings = WingsSlotProviders.current().get(oldPlayer);
            if (wings.getItem() instanceof MajesticWingsItem) {
                WingsSlotProviders.current().set(newPlayer, wings.copy());
            }
        });

        // Players without wings are cleared every tick, so any leftover flight state is reset once
        // the wings are removed.
        ServerTickEvents.END_SERVER_TICK.register(server ->
                server.getPlayerList().getPlayers().forEach(player -> {
                    if (WingsEquipment.hasWingsEquipped(player)) {
                        WingsFlightController.tick(player);
                    } else {
                        WingsFlightController.clear(player);
                    }
                })
        );

        LOGGER.info("Liberty Wings is ready.");
    }
}
