// Stand-in for Minecraft's HumanoidMobRenderer: the humanoid part of render state extraction.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.LivingEntity;

public final class HumanoidMobRenderer {
	public static void extractHumanoidRenderState(LivingEntity entity, HumanoidRenderState renderState, float partialTick) {
		renderState.isFallFlying = entity.fallFlying;
	}
}
