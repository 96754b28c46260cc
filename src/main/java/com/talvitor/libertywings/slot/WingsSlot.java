/*
 * A one-item inventory slot that accepts only the wings item and shows a wings outline icon while
 * empty.
 */
package com.talvitor.libertywings.slot;

import com.talvitor.libertywings.WingsMod;
import com.talvitor.libertywings.item.MajesticWingsItem;

import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class WingsSlot extends Slot {
    public static final Identifier EMPTY_ICON = WingsMod.id("container/slots/wings");

    public WingsSlot(final Container container, final int x, final int y) {
        // Always maps to index 0, so the container given is expected to hold the wings in its
        // first position.
        super(container, 0, x, y);
    }

    @Override
    public boolean mayPlace(final ItemStack stack) {
        return stack.getItem() instanceof MajesticWingsItem;
    }

    @Override
    public int getMaxStackSize() {
        // Both size overrides cap the slot at 1 whatever the stack's own limit.
        return 1;
    }

    @Override
    public int getMaxStackSize(final ItemStack stack) {
        return 1;
    }

    @Override
    public Identifier getNoItemIcon() {
        return EMPTY_ICON;
    }
}
