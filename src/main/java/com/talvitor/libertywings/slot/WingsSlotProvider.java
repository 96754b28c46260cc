/*
 * Abstracts reading, writing and syncing a player's wings stack so another storage backend can be
 * swapped in.
 */
package com.talvitor.libertywings.slot;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface WingsSlotProvider {
    ItemStack get(Player player);

    void set(Player player, ItemStack stack);

    void sync(Player player);
}
