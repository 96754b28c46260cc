/*
 * Covers the wings slot beyond the menu: equipping by using the item, saving and loading with the
 * player, which clients receive slot payloads, what survives a respawn, and replacing the provider
 * that backs the slot. Owner and tracker clients only see a slot change after a client tick
 * applies the payload, and a client whose receivers were cleared gets none. The provider test
 * installs a map-backed provider and restores the original in finally, since the provider is
 * shared by every later test.
 */
package com.talvitor.libertywings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertywings.item.WingsEquipment;
import com.talvitor.libertywings.slot.WingsSlotPayload;
import com.talvitor.libertywings.slot.WingsSlotProvider;
import com.talvitor.libertywings.slot.WingsSlotProviders;
import com.talvitor.libertywings.slot.WingsSlotSync;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

class WingsSlotTest extends GameTest {
    @Test
    void usingWingsMovesOneIntoTheEmptySlotOnTheServer() {
        ServerPlayer player = join(client);
        player.setItemSlot(EquipmentSlot.MAINHAND, wings(1));
        // Use goes through the client and succeeds; the server moves the one wings from hand to
        // slot.
        assertEquals(InteractionResult.SUCCESS, client.useItem(InteractionHand.MAIN_HAND));
        assertEquals(1, WingsSlotSync.get(player).getCount());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // The client's own copy of the player is still empty, since no client tick has applied the
        // slot payload yet.
        assertTrue(WingsSlotSync.get(client.player).isEmpty());

        ItemStack second = wings(1);
        player.setItemSlot(EquipmentSlot.MAINHAND, second);
        // A second use with the slot already filled passes and leaves the stack in hand untouched.
        assertEquals(InteractionResult.PASS, client.useItem(InteractionHand.MAIN_HAND));
        assertEquals(1, second.getCount());

        ServerPlayer creative = join(new Minecraft());
        // In creative, use fills the creative player's empty slot while the hand keeps its count
        // of 1.
        creative.getAbilities().instabuild = true;
        creative.setItemSlot(EquipmentSlot.MAINHAND, second);
        creative.client.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, second.getCount());
        assertFalse(WingsSlotSync.get(creative).isEmpty());
    }

    @Test
    void slotIsSavedWithThePlayerAndReadBack() {
        UUID id = UUID.randomUUID();
        ServerPlayer player = server.getPlayerList().placeNewPlayer(client, id);
        ValueOutput empty = new ValueOutput();
        // With an empty slot the player writes no save data at all.
        player.addAdditionalSaveData(empty);
        assertTrue(empty.data.isEmpty());
        WingsSlotSync.set(player, wings(1));
        server.getPlayerList().remove(player);
        // Rejoining under the same UUID reads the saved slot back.
        assertTrue(WingsEquipment.hasWingsEquipped(server.getPlayerList().placeNewPlayer(client, id)));
    }

    @Test
    void slotChangesReachTheOwnerAndTrackersOnce() {
        ServerPlayer owner = join(client);
        Minecraft tracker = new Minecraft();
        join(tracker);
        Minecraft vanilla = new Minecraft();
        // Without receivers this client acts like one lacking the mod, and the server sends it no
        // slot payloads.
        vanilla.receivers.clear();
        join(vanilla);
        // One tick lets the joins settle before the logs are cleared, so only the slot change
        // below is counted.
        tick(1, client, tracker, vanilla);
        List.of(client, tracker, vanilla).forEach(seen -> seen.received.clear());

        WingsSlotSync.set(owner, wings(1));
        // Owner and tracker each get exactly one payload, applied on their next tick to their own
        // copy of the owner.
        for (Minecraft seen : List.of(client, tracker)) {
            seen.tick();
            assertEquals(1, seen.received.size());
            Player copy = seen.level.players().stream().filter(p -> p.getUUID().equals(owner.getUUID())).findFirst().orElseThrow();
            assertTrue(WingsEquipment.hasWingsEquipped(copy));
        }
        assertTrue(vanilla.received.isEmpty());

        // A payload naming a UUID no player has, carrying a stick, leaves every client player
        // without a stick in the slot.
        ServerPlayNetworking.send(owner, new WingsSlotPayload(UUID.randomUUID(), new ItemStack(STICK, 1)));
        client.tick();
        assertTrue(client.level.players().stream().noneMatch(p -> WingsSlotSync.get(p).getItem() == STICK));
    }

    @Test
    void respawnCarriesACopyOfTheWingsOnly() {
        ServerPlayer player = join(client);
        WingsSlotSync.set(player, wings(1));
        // Respawning with the flag false carries the wings into the new player as a separate
        // stack.
        ServerPlayer respawned = server.getPlayerList().respawn(player, false);
        assertTrue(WingsEquipment.hasWingsEquipped(respawned));
        assertNotSame(WingsSlotSync.get(player), WingsSlotSync.get(respawned));

        WingsSlotSync.set(respawned, new ItemStack(STICK, 1));
        // A non-wings stack is not carried: with a stick in the slot, respawning with the flag
        // true gives an empty slot.
        assertTrue(WingsSlotSync.get(server.getPlayerList().respawn(respawned, true)).isEmpty());
    }

    @Test
    void installedProviderServesEverySlotReadAndWrite() {
        WingsSlotProvider original = WingsSlotProviders.current();
        Map<UUID, ItemStack> stored = new HashMap<>();
        try {
            // Keeps stacks by player UUID, and sync does nothing, so no slot payloads go out while
            // it is installed.
            WingsSlotProviders.install(new WingsSlotProvider() {
                @Override
                public ItemStack get(Player player) {
                    return stored.getOrDefault(player.getUUID(), ItemStack.EMPTY);
                }

                @Override
                public void set(Player player, ItemStack stack) {
                    stored.put(player.getUUID(), stack);
                }

                @Override
                public void sync(Player player) {
                }
            });
            ServerPlayer player = join(client);
            player.setItemSlot(EquipmentSlot.MAINHAND, wings(1));
            client.useItem(InteractionHand.MAIN_HAND);
            // The wings went to the installed provider, not the slot WingsSlotSync reads, which
            // stays empty while WingsEquipment sees the stored stack.
            assertTrue(WingsSlotSync.get(player).isEmpty());
            assertSame(stored.get(player.getUUID()), WingsEquipment.getWingsStack(player));
            // The respawned player has the same UUID, so the map still reports wings while its own
            // slot stays empty.
            ServerPlayer respawned = server.getPlayerList().respawn(player, false);
            assertTrue(WingsEquipment.hasWingsEquipped(respawned));
            assertTrue(WingsSlotSync.get(respawned).isEmpty());
            NullPointerException refused = assertThrows(NullPointerException.class, () -> WingsSlotProviders.install(null));
            assertEquals("replacement", refused.getMessage());
        } finally {
            // Restores the original provider even if an assertion fails, since it is shared state
            // for later tests.
            WingsSlotProviders.install(original);
        }
    }
}
