package com.talvitor.libertywings.client.mixin;

import com.talvitor.libertywings.client.WingsFlyingPose;

import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidMobRenderer.class)
public abstract class HumanoidMobRendererMixin {
	/**
	 * At TAIL of the humanoid extraction, which runs after LivingEntityRenderer's and sets
	 * isFallFlying itself, so an earlier write would be overwritten.
	 */
	@Inject(method = "extractHumanoidRenderState", at = @At("TAIL"))
	private static void liberty_wings$flyingPose(LivingEntity entity, HumanoidRenderState renderState, float partialTick, CallbackInfo ci) {
		if (WingsFlyingPose.shouldUseFallFlyingPose(entity)) {
			renderState.isFallFlying = true;
		}
	}
}
