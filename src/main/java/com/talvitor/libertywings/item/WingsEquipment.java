/*
 * Finds the wings a living entity is wearing, checking a player's wings slot first and then the
 * chest armour slot for any entity; an empty stack means no wings.
 */
package com.talvitor.libertywings.item;

import com.talvitor.libertywings.slot.WingsSlotProviders;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WingsEquipment {
    private WingsEquipment() {
    }

    public static boolean hasWingsEquipped(final LivingEntity entity) {
        return !getWingsStack(entity).isEmpty();
    }

    public static ItemStack getWingsStack(final LivingEntity entity) {
        if (entity instanceof Player player) {
            final ItemStack slotStack = WingsSlotProviders.current().get(player);
            // A slot holding something other than this wings item is ignored and the chest slot is
            // checked instead.
            if (slotStack.getItem() instanceof MajesticWingsItem) {
                return slotStack;
            }
        }

        final ItemStack chestStack = entity.getItemBySlot(EquipmentSlot.CHEST);
        return chestStack.getItem() instanceof MajesticWingsItem ? chestStack : ItemStack.EMPTY;
    }
}
