/*
 * Fills the wings fields of a living entity's render state once vanilla state extraction has
 * finished. Players get their UUID, the stack returned by WingsEquipment.getWingsStack and the sea
 * tail priority flag. Any other entity gets null, EMPTY and false, so all three fields are written
 * on every call and a state never keeps values set for an earlier entity.
 */
package com.talvitor.libertywings.client.mixin;

import com.talvitor.libertywings.client.WingsRenderStateAccess;
import com.talvitor.libertywings.item.WingsEquipment;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
	@Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
	private void liberty_wings$extract(LivingEntity entity, LivingEntityRenderState renderState, float tickDelta, CallbackInfo ci) {
		// Only render states that carry the mixin's fields are written; any other state is left as
		// it is.
		if (!(renderState instanceof WingsRenderStateAccess state)) {
			return;
		}

		if (entity instanceof Player player) {
			state.liberty_wings$setPlayerId(player.getUUID());
			state.liberty_wings$setWingsStack(WingsEquipment.getWingsStack(player));
			state.liberty_wings$setAquatic(seaTailHasPriority(player));
		} else {
			state.liberty_wings$setPlayerId(null);
			state.liberty_wings$setWingsStack(ItemStack.EMPTY);
			state.liberty_wings$setAquatic(false);
		}
	}

	/**
	 * True only when the player is under water and the optional sea tail API reports something
	 * equipped; the underwater check runs first, so the reflective lookup happens only then.
	 */
	private static boolean seaTailHasPriority(Player player) {
		if (!player.isUnderWater()) {
			return false;
		}

		// Optional integration, looked up reflectively so the sea tail mod need not be installed
		try {
			Class<?> api = Class.forName("com.talvitor.libertyseatail.api.SeaTailApi");
			// isEquipped is called as a static method, hence the null receiver; any reflective
			// failure, such as a missing class or method, makes the result false.
			return (Boolean) api.getMethod("isEquipped", LivingEntity.class).invoke(null, player);
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}
}
