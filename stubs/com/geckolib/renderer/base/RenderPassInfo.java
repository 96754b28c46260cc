// Stand-in for GeckoLib's RenderPassInfo.
package com.geckolib.renderer.base;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

public record RenderPassInfo<R extends GeoRenderState>(R renderState, PoseStack poseStack, SubmitNodeCollector collector, int light) {
}
