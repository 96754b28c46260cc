/*
 * Drives a joined player through the wings flight states by holding the shared client's keys for
 * whole ticks and reading back the last WingsFlightStatePayload the client got for that player.
 * One test walks the whole cycle from grounded through takeoff, ascent, flying, sprint flying,
 * hover lock and controlled descent to landing, then checks chest wings and their removal. The
 * others end flight in water and lava, count how often an unchanged state reaches a second client,
 * and compare a long fall with and without wings.
 */
package com.talvitor.libertywings;

import static com.talvitor.libertywings.flight.WingsFlightState.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertywings.client.WingsClientFlightStates;
import com.talvitor.libertywings.flight.WingsFlightState;
import com.talvitor.libertywings.flight.WingsFlightStatePayload;
import com.talvitor.libertywings.slot.WingsSlotSync;

import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class FlightTest extends GameTest {
    /**
     * Set by each test through join or takeOff; sent() filters payloads by this player's UUID, so
     * a later takeOff call retargets it at a new player.
     */
    private ServerPlayer player;

    /** Holds the key for the ticks, then reads the state the client was last sent. */
    private WingsFlightState hold(KeyMapping key, int ticks) {
        // The key is released and the state read with no tick in between, so the result is the
        // state sent during the last held tick.
        key.setDown(true);
        tick(ticks, client);
        key.setDown(false);
        return sent();
    }

    private WingsFlightState sent() {
        // Keeps only this player's flight payloads and reduces them to the last one; orElseThrow
        // fails the test if none has arrived yet.
        return client.received.stream().filter(WingsFlightStatePayload.class::isInstance).map(WingsFlightStatePayload.class::cast)
                .filter(payload -> payload.playerId().equals(player.getUUID())).reduce((first, second) -> second).orElseThrow().state();
    }

    /**
     * Joins a fresh player with wings in the chest slot, not the wings slot, and holds jump for 7
     * ticks, the hold length that yields TAKEOFF below where 6 ticks still yield GROUNDED.
     */
    private WingsFlightState takeOff() {
        player = join(client);
        player.setItemSlot(EquipmentSlot.CHEST, wings(1));
        return hold(client.options.keyJump, 7);
    }

    @Test
    void controlsDriveTheFlightStates() {
        player = join(client);
        WingsSlotSync.set(player, wings(1));
        // Six held ticks while standing on the floor at y 65 are still reported as GROUNDED.
        assertEquals(GROUNDED, hold(client.options.keyJump, 6));
        // One tick with jump up separates this hold from the next.
        tick(1, client);
        // Still airborne when the hold completes, as in the middle of a jump.
        player.setPos(0.5D, 70.0D, 0.5D);
        assertEquals(TAKEOFF, hold(client.options.keyJump, 7));
        double y = player.getY();
        assertEquals(ASCENDING, hold(client.options.keyJump, 5));
        // Five ticks of ascent must lift the player more than one block.
        assertTrue(player.getY() > y + 1.0D);
        assertEquals(FLYING, hold(client.options.keyUp, 3));
        // Forward speed while flying, compared after a sprint hold with the same forward key.
        double flyingSpeed = player.getDeltaMovement().z;
        client.options.keySprint.setDown(true);
        assertEquals(FAST_FLYING, hold(client.options.keyUp, 3));
        client.options.keySprint.setDown(false);
        assertTrue(player.getDeltaMovement().z > flyingSpeed);

        // A single tick of sneak while flying locks the hover, and over the next 20 ticks y may
        // drift by at most 0.3.
        assertEquals(HOVER_LOCKED, hold(client.options.keyShift, 1));
        y = player.getY();
        tick(20, client);
        assertEquals(y, player.getY(), 0.3D);
        // A second sneak tap, from the hover lock, switches to controlled descent.
        assertEquals(CONTROLLED_DESCENT, hold(client.options.keyShift, 1));
        int ticks = 0;
        // Waits tick by tick for LANDING but gives up after about 100 ticks, so a state that never
        // comes cannot hang the test; the next assertion shows the descent passed below y 69.
        while (sent() != LANDING && ticks++ < 100) {
            tick(1, client);
        }
        assertTrue(player.getY() < 69.0D);
        tick(40, client);
        assertEquals(GROUNDED, sent());
        // Exactly 65.0 is the top face of the stone floor at y 64, so the landing leaves the
        // player standing on it.
        assertEquals(65.0D, player.getY());
        assertTrue(server.overworld().sounds.size() > 0 && server.overworld().particles.size() > 0);

        // Empties the first player's wings slot; takeOff then joins a new player wearing chest
        // wings only, so TAKEOFF shows chest wings alone allow flight.
        WingsSlotSync.set(player, ItemStack.EMPTY);
        assertEquals(TAKEOFF, takeOff());
        // Taking the chest wings off mid-flight drops the state to GROUNDED within one tick.
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        tick(1, client);
        assertEquals(GROUNDED, sent());
    }

    @Test
    void waterAndLavaEndFlight() {
        takeOff();
        // Water fills the three blocks from one to three above the player.
        for (int y = 1; y < 4; y++) {
            server.overworld().blocks.put(BlockPos.containing(player.getX(), player.getY() + y, player.getZ()), BlockState.WATER);
        }
        assertEquals(GROUNDED, hold(client.options.keyJump, 1));

        // Clears the water before the next takeoff; the earlier player stays in the world, since
        // takeOff joins a new one.
        server.overworld().blocks.values().removeIf(BlockState.WATER::equals);
        assertEquals(TAKEOFF, takeOff());
        tick(3, client);
        // Lava one block above the feet, after three ticks of flight.
        server.overworld().blocks.put(BlockPos.containing(player.getX(), player.getY() + 1.0D, player.getZ()), BlockState.LAVA);
        assertEquals(GROUNDED, hold(client.options.keyJump, 1));
        // Ending flight in lava leaves the player with slow falling.
        assertTrue(player.activeEffects.containsKey(MobEffects.SLOW_FALLING));
    }

    @Test
    void flightStatesReachTrackersAtMostEveryFiveTicksWhenUnchanged() {
        // This second client only watches the player; right after takeoff it already holds a
        // TAKEOFF payload for them.
        Minecraft tracker = new Minecraft();
        join(tracker);
        takeOff();
        assertTrue(tracker.received.contains(new WingsFlightStatePayload(player.getUUID(), TAKEOFF)));
        tick(40, client);
        tracker.received.clear();
        // After 40 settling ticks the test expects one or two resends in a nine-tick window, for
        // example on its first and sixth tick.
        tick(9, client);
        long resent = tracker.received.stream().filter(WingsFlightStatePayload.class::isInstance).count();
        assertTrue(resent >= 1 && resent <= 2);

        // An unknown UUID reads as GROUNDED, and removing a player from the server clears the
        // client's stored state for them.
        assertEquals(GROUNDED, WingsClientFlightStates.get(UUID.randomUUID()));
        WingsClientFlightStates.set(player.getUUID(), FLYING);
        server.getPlayerList().remove(player);
        assertEquals(GROUNDED, WingsClientFlightStates.get(player.getUUID()));
    }

    @Test
    void wingsCancelFallDamage() {
        ServerPlayer withWings = join(client);
        withWings.setItemSlot(EquipmentSlot.CHEST, wings(1));
        ServerPlayer without = join(new Minecraft());
        // Both start at y 80, fifteen blocks above the floor top at 65, and 60 ticks give them
        // time to land.
        withWings.setPos(0.5D, 80.0D, 0.5D);
        without.setPos(0.5D, 80.0D, 0.5D);
        tick(60, client);
        // The wearer keeps full health of 20 and ends with no fall distance, while the player
        // without wings is hurt.
        assertEquals(20.0F, withWings.health);
        assertEquals(0.0D, withWings.fallDistance);
        assertTrue(without.health < 20.0F);
    }
}
