/*
 * Cancels fall damage before the vanilla calculation runs for players wearing wings, as found
 * through WingsEquipment; other entities and players without wings take damage as usual.
 */
package com.talvitor.libertywings.mixin;

import com.talvitor.libertywings.item.WingsEquipment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class WingsFallDamageMixin {
    @Inject(
        method = "causeFallDamage",
        at = @At("HEAD"),
        cancellable = true)
    private void liberty_wings$preventWingFallDamage(
        final double fallDistance,
        final float damageMultiplier,
        final DamageSource damageSource,
        final CallbackInfoReturnable<Boolean> callbackInfo) {
        final LivingEntity livingEntity = (LivingEntity)(Object)this;
        if (!(livingEntity instanceof Player) || !WingsEquipment.hasWingsEquipped(livingEntity)) {
            return;
        }

        // Resets the accumulated fall distance so it does not carry into the next landing.
        livingEntity.fallDistance = 0.0D;
        // Returning false reports that no damage was dealt and skips the rest of the method.
        callbackInfo.setReturnValue(false);
    }
}
