/*
 * Holds the active WingsSlotProvider, which callers reach through current(); by default it stores
 * wings on the player through WingsSlotSync, and install swaps in another backend for all later
 * calls.
 */
package com.talvitor.libertywings.slot;

import java.util.Objects;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WingsSlotProviders {
    private static WingsSlotProvider provider = new WingsSlotProvider() {
        @Override
        public ItemStack get(final Player player) {
            return WingsSlotSync.get(player);
        }

        @Override
        public void set(final Player player, final ItemStack stack) {
            WingsSlotSync.set(player, stack);
        }

        @Override
        public void sync(final Player player) {
            WingsSlotSync.sync(player);
        }
    };

    private WingsSlotProviders() {
    }

    public static WingsSlotProvider current() {
        return provider;
    }

    public static void install(final WingsSlotProvider replacement) {
        // A null replacement throws NullPointerException and leaves the existing provider in
        // place.
        provider = Objects.requireNonNull(replacement, "replacement");
    }
}
