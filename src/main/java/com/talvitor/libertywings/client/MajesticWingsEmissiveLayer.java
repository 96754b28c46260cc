/*
 * A GeckoLib render layer that draws the wings model a second time with its own emissive texture,
 * so those texels show at full brightness whatever the surrounding light. The constructor stores
 * the texture. Each render call builds a render type from it and has the owning renderer re-render
 * the same baked model and pose stack.
 */
package com.talvitor.libertywings.client;

import com.talvitor.libertywings.item.MajesticWingsItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@Environment(EnvType.CLIENT)
public final class MajesticWingsEmissiveLayer extends GeoRenderLayer<MajesticWingsItem> {
    /**
     * Set once in the constructor and used for every render call of this layer.
     */
    private final class_2960 emissiveTexture;

    public MajesticWingsEmissiveLayer(final GeoRenderer<MajesticWingsItem> renderer, final class_2960 emissiveTexture) {
        super(renderer);
        this.emissiveTexture = emissiveTexture;
    }

    /**
     * The incoming render type and buffer are ignored in favour of ones built from the emissive
     * texture.
     */
    @Override
    public void render(final class_4587 poseStack, final MajesticWingsItem animatable, final BakedGeoModel bakedModel, final @Nullable class_1921 renderType,
                       final class_4597 bufferSource, final @Nullable class_4588 buffer, final float partialTick, final int packedLight, final int packedOverlay) {
        // The tint still comes from getRenderColor with the real packedLight, while reRender
        // receives the fixed light value instead.
        final class_1921 emissiveRenderType = class_1921.method_23026(this.emissiveTexture);

        // Re-render the model with the emissive texture at full brightness (15728640 = max packed light)
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType,
                bufferSource.getBuffer(emissiveRenderType), partialTick, 15728640, packedOverlay, this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
    }
}
