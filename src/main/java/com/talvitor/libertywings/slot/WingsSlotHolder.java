/*
 * Lets code read and replace the wings stack stored on a player.
 */
package com.talvitor.libertywings.slot;

import net.minecraft.world.item.ItemStack;

public interface WingsSlotHolder {
    ItemStack liberty_wings$getWingsStack();

    void liberty_wings$setWingsStack(ItemStack stack);
}
