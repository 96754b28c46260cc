/*
 * Player render layer that draws the wings on the torso. It reads the wearer's UUID, wings stack
 * and aquatic flag from a render state that implements WingsRenderStateAccess, then hands drawing
 * to a GeckoLib renderer.
 */
package com.talvitor.libertywings.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

public final class WingsRenderLayer extends RenderLayer<LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    /**
     * Each layer instance owns its own GeckoLib renderer.
     */
    private final MajesticWingsGeoRenderer renderer = new MajesticWingsGeoRenderer();

    public WingsRenderLayer(RenderLayerParent<?, ?> parent) {
        // Unchecked cast; it relies on this layer being registered only for the player renderer.
        super((RenderLayerParent<LivingEntityRenderState, EntityModel<LivingEntityRenderState>>) parent);
    }

    @Override
    public void submit(
            PoseStack matrices,
            SubmitNodeCollector collector,
            int light,
            LivingEntityRenderState renderState,
            float limbSwing,
            float limbSwingAmount
    ) {
        // Skips render states that are not humanoid, that lack the accessor interface, or that are
        // marked aquatic.
        if (!(renderState instanceof HumanoidRenderState)
                || !(renderState instanceof WingsRenderStateAccess state)
                || state.liberty_wings$isAquatic()) {
            return;
        }

        ItemStack stack = state.liberty_wings$getWingsStack();
        UUID playerId = state.liberty_wings$getPlayerId();
        // Needs a non-empty stack, a known player id, and a humanoid parent model whose body part
        // can position the wings.
        if (stack.isEmpty() || playerId == null || !(getParentModel() instanceof HumanoidModel<?> humanoidModel)) {
            return;
        }

        matrices.pushPose();
        // Applies the body part's current transform, so the wings follow the torso as it bends and
        // turns.
        humanoidModel.body.translateAndRotate(matrices);
        // Shifts 1.5 units along Y and flips both Y and Z before the GeckoLib model is drawn; the
        // surrounding push and pop keep these changes out of later layers.
        matrices.translate(0.0F, 1.5F, 0.0F);
        matrices.scale(1.0F, -1.0F, -1.0F);
        renderer.submitOnBody(stack, playerId, matrices, collector, light);
        matrices.popPose();
    }
}
