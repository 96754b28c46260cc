// Stand-in for Minecraft's LivingEntityRenderer: extracts a render state, then submits each layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M> implements RenderLayerParent<S, M> {
	private final M model;
	protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(M model) {
		this.model = model;
	}

	@Override
	public M getModel() {
		return model;
	}

	public abstract S createRenderState();

	/** The stand-in state holds nothing of its own; mods fill what they add. */
	public void extractRenderState(T entity, S renderState, float partialTick) {
	}

	/**
	 * Only the layers are submitted here; the game's renderer also submits the entity's own model.
	 */
	public S submit(T entity, float partialTick, PoseStack poseStack, SubmitNodeCollector collector, int light) {
		S renderState = createRenderState();
		extractRenderState(entity, renderState, partialTick);
		for (RenderLayer<S, M> layer : layers) {
			layer.submit(poseStack, collector, light, renderState, 0.0F, 0.0F);
		}
		return renderState;
	}
}
