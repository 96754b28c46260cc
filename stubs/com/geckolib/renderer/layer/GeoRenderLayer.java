// Stand-in for GeckoLib's GeoRenderLayer: an extra pass after the renderer's own.
package com.geckolib.renderer.layer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.base.RenderPassInfo;

public abstract class GeoRenderLayer<T extends GeoAnimatable, O, R extends GeoRenderState> {
	/** The stand-in layer draws from the render pass alone and keeps no renderer. */
	protected GeoRenderLayer(GeoRenderer<T, O, R> renderer) {
	}

	public abstract void submitRenderTask(RenderPassInfo<R> renderPassInfo);
}
