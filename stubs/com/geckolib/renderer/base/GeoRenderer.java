// Stand-in for GeckoLib's GeoRenderer.
package com.geckolib.renderer.base;

import com.geckolib.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable, O, R extends GeoRenderState> {
	/** Which animation instance of the animatable this render uses. */
	long getInstanceId(T animatable, O data);

	void adjustRenderPose(RenderPassInfo<R> renderPassInfo);
}
