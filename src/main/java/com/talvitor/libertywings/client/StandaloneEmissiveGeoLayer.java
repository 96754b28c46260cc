/*
 * Glowing GeckoLib layer that draws a fixed emissive texture, supplied when the layer is built,
 * instead of looking one up from the base model's texture.
 */
package com.talvitor.libertywings.client;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

import net.minecraft.resources.Identifier;

public final class StandaloneEmissiveGeoLayer<T extends GeoAnimatable, O, R extends GeoRenderState> extends AutoGlowingGeoLayer<T, O, R> {
    private final Identifier texture;

    public StandaloneEmissiveGeoLayer(GeoRenderer<T, O, R> renderer, Identifier texture) {
        super(renderer);
        this.texture = texture;
    }

    /**
     * The render state is ignored, so every render uses the same texture.
     */
    @Override
    protected Identifier getTextureResource(R renderState) {
        return texture;
    }
}
