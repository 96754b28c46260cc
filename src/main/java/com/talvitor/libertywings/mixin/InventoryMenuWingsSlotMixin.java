package com.talvitor.libertywings.mixin;

import com.talvitor.libertywings.slot.WingsSlot;
import com.talvitor.libertywings.slot.WingsSlotContainer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuWingsSlotMixin {
    @Unique
    private Slot liberty_wings$wingsSlot;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void liberty_wings$addWingsSlot(final Player player, final CallbackInfo callbackInfo) {
        // Beside the offhand slot. A named container class, since Mixin cannot carry an anonymous one.
        this.liberty_wings$wingsSlot = ((AbstractContainerMenuAccessor) this).liberty_wings$addSlot(
            new WingsSlot(new WingsSlotContainer(player), 95, 62));
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void liberty_wings$quickMoveWings(final Player player, final int index, final CallbackInfoReturnable<ItemStack> callbackInfo) {
        final AbstractContainerMenu menu = (AbstractContainerMenu) (Object) this;
        final int wingsIndex = menu.slots.indexOf(this.liberty_wings$wingsSlot);
        final Slot slot = menu.slots.get(index);
        // Out of the wings slot into the inventory, or wings into an empty wings slot. Anything
        // else keeps the menu's own handling.
        final boolean out = index == wingsIndex;
        if (!out && (this.liberty_wings$wingsSlot.hasItem() || !this.liberty_wings$wingsSlot.mayPlace(slot.getItem()))) {
            return;
        }

        // The move works on a copy and writes the remainder back, so the wings slot is only
        // changed through set.
        final ItemStack stack = slot.getItem().copy();
        final ItemStack original = stack.copy();
        final boolean moved = ((AbstractContainerMenuAccessor) this).liberty_wings$moveItemStackTo(
            stack, out ? 0 : wingsIndex, out ? wingsIndex : wingsIndex + 1, false);
        if (moved) {
            slot.set(stack);
        }
        callbackInfo.setReturnValue(moved ? original : ItemStack.EMPTY);
    }
}
