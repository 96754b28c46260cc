/*
 * Checks the wings slot added to the player's InventoryMenu: it is the last slot, its empty icon
 * exists under the mod's GUI sprites, it refuses non-wings, it writes through to the player's
 * wings equipment and each change sends the client one payload. The shift-click test traces the
 * quick-move rules for wings going in, for an occupied slot, and for wings coming back out.
 */
package com.talvitor.libertywings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertywings.item.WingsEquipment;
import com.talvitor.libertywings.slot.WingsSlot;

import java.util.Arrays;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class WingsMenuTest extends GameTest {
    @Test
    void inventoryMenuHoldsTheWingsSlot() {
        ServerPlayer player = join(client);
        InventoryMenu menu = player.inventoryMenu;
        Slot slot = menu.slots.get(menu.slots.size() - 1);
        assertInstanceOf(WingsSlot.class, slot);
        assertNotNull(getClass().getResource("/assets/liberty_wings/textures/gui/sprites/" + slot.getNoItemIcon().path() + ".png"));
        assertFalse(slot.mayPlace(new ItemStack(STICK, 1)));
        ItemStack wings = wings(1);
        slot.set(wings);
        assertSame(slot.getItem(), WingsEquipment.getWingsStack(player));
        assertEquals(1, client.received.size());
    }

    @Test
    void shiftClickMovesWingsInAndOut() {
        ServerPlayer player = join(client);
        InventoryMenu menu = player.inventoryMenu;
        int wingsIndex = menu.slots.size() - 1;
        // Inventory index 9 is the first main-inventory slot, which is also menu slot 9 in the
        // vanilla inventory menu.
        player.getInventory().setItem(9, wings(2));
        // The wings slot is empty and accepts wings, so one of the two moves in and one stays
        // behind.
        menu.quickMoveStack(player, 9);
        assertEquals(1, WingsEquipment.getWingsStack(player).getCount());
        assertEquals(1, player.getInventory().getItem(9).getCount());

        // With the slot occupied the menu's own handling runs; the single wings only moves within
        // the inventory, so the total there stays 1.
        menu.quickMoveStack(player, 9);
        assertEquals(1, WingsEquipment.getWingsStack(player).getCount());
        assertEquals(1, Arrays.stream(player.getInventory().items).mapToInt(ItemStack::getCount).sum());

        // Moving out of the wings slot targets the slots before it; the inventory ends with both
        // wings and the slot is free again.
        menu.quickMoveStack(player, wingsIndex);
        assertFalse(WingsEquipment.hasWingsEquipped(player));
        assertEquals(2, Arrays.stream(player.getInventory().items).mapToInt(ItemStack::getCount).sum());
        assertTrue(menu.slots.get(wingsIndex).mayPlace(wings(1)));
    }
}
