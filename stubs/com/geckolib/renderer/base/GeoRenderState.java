// Stand-in for GeckoLib's GeoRenderState: what one render pass draws.
package com.geckolib.renderer.base;

import net.minecraft.resources.Identifier;

public class GeoRenderState {
	public Identifier model;
	public Identifier texture;
	public String animation;
}
