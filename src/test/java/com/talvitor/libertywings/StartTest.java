/*
 * Checks what the mod sets up at start: the registered wings item with its properties and creative
 * tab, the play payload codecs for controls sent to the server and for flight states and the wings
 * slot sent to clients, and that Player gains the WingsSlotHolder interface. The other tests time
 * a held jump from the client key to the client's stored flight state, and check that a client
 * with no level clears every stored state.
 */
package com.talvitor.libertywings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertywings.client.WingsClientFlightStates;
import com.talvitor.libertywings.flight.WingsControlPayload;
import com.talvitor.libertywings.flight.WingsFlightState;
import com.talvitor.libertywings.flight.WingsFlightStatePayload;
import com.talvitor.libertywings.item.MajesticWingsItem;
import com.talvitor.libertywings.slot.WingsSlotHolder;
import com.talvitor.libertywings.slot.WingsSlotPayload;
import com.talvitor.libertywings.slot.WingsSlotProviders;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void modStartRegistersTheWingsPayloadsAndMixins() {
        Item wings = BuiltInRegistries.ITEM.getValue(WingsMod.id("wings"));
        assertInstanceOf(MajesticWingsItem.class, wings);
        assertEquals(1, wings.properties.maxStackSize);
        assertEquals(Rarity.EPIC, wings.properties.rarity);
        assertEquals(Unit.INSTANCE, wings.properties.components.get(DataComponents.UNBREAKABLE));
        assertEquals(WingsMod.id("wings"), wings.properties.components.get(DataComponents.ITEM_MODEL));
        assertTrue(CreativeModeTabs.contents(CreativeModeTabs.COMBAT).contains(wings));
        assertTrue(PayloadTypeRegistry.serverboundPlay().codecs.containsKey(WingsControlPayload.ID));
        assertTrue(PayloadTypeRegistry.clientboundPlay().codecs.containsKey(WingsFlightStatePayload.ID));
        assertTrue(PayloadTypeRegistry.clientboundPlay().codecs.containsKey(WingsSlotPayload.ID));
        assertTrue(WingsSlotHolder.class.isAssignableFrom(Player.class));
    }

    @Test
    void clientKeysReachTheServerFlightState() {
        ServerPlayer player = join(client);
        // Fills the wings slot through the installed provider directly.
        WingsSlotProviders.current().set(player, wings(1));
        client.options.keyJump.setDown(true);
        // Six full ticks plus the seventh client tick still read GROUNDED; only after the seventh
        // server tick and one more client tick does TAKEOFF arrive, so the change is made on the
        // server and comes back by payload.
        tick(6, client);
        client.tick();
        assertEquals(WingsFlightState.GROUNDED, WingsClientFlightStates.get(player.getUUID()));
        server.tick();
        client.tick();
        assertEquals(WingsFlightState.TAKEOFF, WingsClientFlightStates.get(player.getUUID()));
        // The client and its options are shared by every test, so a key left down would carry
        // over.
        client.options.keyJump.setDown(false);
    }

    @Test
    void clientWithoutLevelSendsNothingAndForgetsStates() {
        UUID someone = UUID.randomUUID();
        WingsClientFlightStates.set(someone, WingsFlightState.FLYING);
        // A new client with no level, ticked once, drops the stored states, so the FLYING set
        // above reads as GROUNDED, the default for unknown players.
        new Minecraft().tick();
        assertEquals(WingsFlightState.GROUNDED, WingsClientFlightStates.get(someone));
    }
}
