// Stand-in for Minecraft's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;

public abstract class RenderLayer<S, M> {
	private final RenderLayerParent<S, M> parent;

	public RenderLayer(RenderLayerParent<S, M> parent) {
		this.parent = parent;
	}

	public M getParentModel() {
		return parent.getModel();
	}

	public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, S renderState, float limbSwing, float limbSwingAmount);
}
