/*
 * Adds a single wings stack field to every player, exposes it through WingsSlotHolder, and saves
 * and loads it with the player's data under its own key. Setting the stack also pushes it to
 * clients through WingsSlotSync.
 */
package com.talvitor.libertywings.mixin;

import com.talvitor.libertywings.slot.WingsSlotHolder;
import com.talvitor.libertywings.slot.WingsSlotSync;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerWingsSlotMixin implements WingsSlotHolder {
    @Unique
    private static final String LIBERTY_WINGS_SLOT_KEY = "LibertyWingsSlot";

    @Unique
    private ItemStack liberty_wings$stack = ItemStack.EMPTY;

    @Override
    public ItemStack liberty_wings$getWingsStack() {
        return this.liberty_wings$stack;
    }

    @Override
    public void liberty_wings$setWingsStack(final ItemStack stack) {
        // Stores a one-item copy, so later changes to the caller's stack do not reach the slot,
        // and any empty stack becomes the shared EMPTY.
        this.liberty_wings$stack = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
        WingsSlotSync.sync((Player)(Object)this);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void liberty_wings$read(final ValueInput input, final CallbackInfo callbackInfo) {
        // Runs after the player's own data is read; a save without the key yields an empty slot.
        this.liberty_wings$stack = input.read(LIBERTY_WINGS_SLOT_KEY, ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void liberty_wings$write(final ValueOutput output, final CallbackInfo callbackInfo) {
        // An empty slot writes nothing, which the read above turns back into EMPTY.
        if (!this.liberty_wings$stack.isEmpty()) {
            output.store(LIBERTY_WINGS_SLOT_KEY, ItemStack.OPTIONAL_CODEC, this.liberty_wings$stack);
        }
    }
}
