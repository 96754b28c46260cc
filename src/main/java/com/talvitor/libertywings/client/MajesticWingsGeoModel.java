/*
 * Supplies fixed GeckoLib resource ids for the wings: one shared id for both geometry and
 * animation, and a separate texture path. Every getter ignores its argument, so all wings, whoever
 * wears them, use the same assets.
 */
package com.talvitor.libertywings.client;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.talvitor.libertywings.WingsMod;
import com.talvitor.libertywings.item.MajesticWingsItem;

import net.minecraft.resources.Identifier;

public class MajesticWingsGeoModel extends GeoModel<MajesticWingsItem> {
    private static final Identifier MODEL = Identifier.fromNamespaceAndPath(WingsMod.MOD_ID, "wings");
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(WingsMod.MOD_ID, "textures/entity/wings.png");
    /**
     * Same identifier as MODEL; GeckoLib resolves geometry and animation files separately from it.
     */
    private static final Identifier ANIMATION = Identifier.fromNamespaceAndPath(WingsMod.MOD_ID, "wings");

    @Override
    public Identifier getModelResource(GeoRenderState renderState) {
        return MODEL;
    }

    @Override
    public Identifier getTextureResource(GeoRenderState renderState) {
        return TEXTURE;
    }

    @Override
    public Identifier getAnimationResource(MajesticWingsItem animatable) {
        return ANIMATION;
    }
}
