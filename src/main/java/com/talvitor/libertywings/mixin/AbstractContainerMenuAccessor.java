/*
 * Exposes the container menu's protected addSlot and moveItemStackTo methods through an interface,
 * so code outside the menu classes can call them on any menu.
 */
package com.talvitor.libertywings.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {
    @Invoker("addSlot")
    Slot liberty_wings$addSlot(Slot slot);

    @Invoker("moveItemStackTo")
    boolean liberty_wings$moveItemStackTo(
        ItemStack stack,
        int startIndex,
        int endIndex,
        boolean reverseDirection);
}
