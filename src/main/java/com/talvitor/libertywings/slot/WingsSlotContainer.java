package com.talvitor.libertywings.slot;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A one-stack container over a player's wings slot. Reads and writes go through the current
 * provider, so every change syncs as any set does. WingsSlot always uses index 0.
 */
public final class WingsSlotContainer implements Container {
    private final Player player;

    public WingsSlotContainer(final Player player) {
        this.player = player;
    }

    @Override
    public ItemStack getItem(final int slot) {
        return WingsSlotProviders.current().get(this.player);
    }

    @Override
    public void setItem(final int slot, final ItemStack stack) {
        WingsSlotProviders.current().set(this.player, stack);
    }
}
