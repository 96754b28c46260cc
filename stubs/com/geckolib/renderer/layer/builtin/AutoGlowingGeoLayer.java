// Stand-in for GeckoLib's glow layer: draws the model again with a glow texture at full brightness.
package com.geckolib.renderer.layer.builtin;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.base.RenderPassInfo;
import com.geckolib.renderer.layer.GeoRenderLayer;

import net.minecraft.resources.Identifier;

public class AutoGlowingGeoLayer<T extends GeoAnimatable, O, R extends GeoRenderState> extends GeoRenderLayer<T, O, R> {
	/** Block and sky light both at 15. */
	public static final int FULL_BRIGHT = 0xF000F0;

	/**
	 * GeckoLib's layers keep their renderer for later use, but this stub's base class drops it, so
	 * the layer draws from the render pass alone.
	 */
	public AutoGlowingGeoLayer(GeoRenderer<T, O, R> renderer) {
		super(renderer);
	}

	protected Identifier getTextureResource(R renderState) {
		return Identifier.fromNamespaceAndPath(renderState.texture.namespace(), renderState.texture.path().replace(".png", "_glowmask.png"));
	}

	@Override
	public void submitRenderTask(RenderPassInfo<R> renderPassInfo) {
		R renderState = renderPassInfo.renderState();
		renderPassInfo.collector().submitModel(renderState.model, getTextureResource(renderState), renderState.animation, FULL_BRIGHT, renderPassInfo.poseStack().last());
	}
}
