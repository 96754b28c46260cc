// Stand-in for GeckoLib's item renderer: fills a render state from the animation instance, then submits the model and each layer.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.AnimationController;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.base.RenderPassInfo;
import com.geckolib.renderer.layer.GeoRenderLayer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class GeoItemRenderer<T extends Item & GeoAnimatable> implements GeoRenderer<T, GeoItemRenderer.RenderData, GeoRenderState> {
	private final GeoModel<T> model;
	private final List<GeoRenderLayer<T, RenderData, GeoRenderState>> layers = new ArrayList<>();

	public GeoItemRenderer(GeoModel<T> model) {
		this.model = model;
	}

	public GeoItemRenderer<T> withRenderLayer(GeoRenderLayer<T, RenderData, GeoRenderState> layer) {
		layers.add(layer);
		return this;
	}

	/** By default each stack has its own animation instance. */
	@Override
	public long getInstanceId(T animatable, RenderData data) {
		// Keys the instance on the stack object's identity hash here, while GeckoLib uses an id
		// stored on the stack, so a copy of a stack keeps its instance there but gets a new one
		// here.
		return System.identityHashCode(data.itemStack());
	}

	/** Centres the model in the item's block space. */
	@Override
	public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {
		renderPassInfo.poseStack().translate(0.5F, 0.51F, 0.5F);
	}

	public GeoRenderState createRenderState(T animatable, RenderData data) {
		return new GeoRenderState();
	}

	public GeoRenderState fillRenderState(T animatable, RenderData data, GeoRenderState renderState, float partialTick) {
		double tick = data.level().gameTime + partialTick;
		Map<String, Double> clipLengths = model.getClipLengths(animatable);
		for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(getInstanceId(animatable, data)).controllers) {
			// Each controller overwrites the one clip name, even with null, so only the last
			// controller decides what is drawn; GeckoLib applies the bone animations of all
			// controllers together.
			renderState.animation = controller.process(tick, clipLengths);
		}
		renderState.model = model.getModelResource(renderState);
		renderState.texture = model.getTextureResource(renderState);
		model.checkResources(renderState);
		return renderState;
	}

	public void submit(GeoRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, int light) {
		RenderPassInfo<GeoRenderState> renderPassInfo = new RenderPassInfo<>(renderState, poseStack, collector, light);
		poseStack.pushPose();
		adjustRenderPose(renderPassInfo);
		collector.submitModel(renderState.model, renderState.texture, renderState.animation, light, poseStack.last());
		layers.forEach(layer -> layer.submitRenderTask(renderPassInfo));
		poseStack.popPose();
	}

	/** Renders a stack of this renderer's item, as the game's item renderer does. */
	@SuppressWarnings("unchecked")
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, SubmitNodeCollector collector, int light) {
		RenderData data = new RenderData(stack, new ItemStackRenderState(), displayContext, Minecraft.getInstance().level, null);
		T animatable = (T) stack.getItem();
		float partialTick = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
		submit(fillRenderState(animatable, data, createRenderState(animatable, data), partialTick), poseStack, collector, light);
	}

	public record RenderData(ItemStack itemStack, ItemStackRenderState renderState, ItemDisplayContext displayContext, ClientLevel level, LivingEntity owner) {
	}
}
