/*
 * Draws the wings stack as a GeckoLib item model attached to a player's body, with an extra
 * glowing emissive layer. submitOnBody publishes two values for the duration of one render and
 * clears both in a finally block: a per-player instance id in a thread-local, and the player's
 * flight state through MajesticWingsItem. getInstanceId reads that thread-local, so animation
 * state is keyed to the wearer rather than to the item stack.
 */
package com.talvitor.libertywings.client;

import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.RenderPassInfo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.talvitor.libertywings.WingsMod;
import com.talvitor.libertywings.flight.WingsFlightState;
import com.talvitor.libertywings.item.MajesticWingsItem;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class MajesticWingsGeoRenderer extends GeoItemRenderer<MajesticWingsItem> {
    /**
     * Set only inside submitOnBody; at any other time it is null, and instance ids fall back to
     * GeckoLib's default.
     */
    private static final ThreadLocal<Long> BODY_RENDER_INSTANCE_ID = new ThreadLocal<>();

    public MajesticWingsGeoRenderer() {
        super(new MajesticWingsGeoModel());
        withRenderLayer(new StandaloneEmissiveGeoLayer<>(
                this,
                Identifier.fromNamespaceAndPath(WingsMod.MOD_ID, "textures/entity/wings_emissive.png")
        ));
    }

    @Override
    public long getInstanceId(MajesticWingsItem animatable, RenderData data) {
        Long bodyRenderInstanceId = BODY_RENDER_INSTANCE_ID.get();
        return bodyRenderInstanceId != null ? bodyRenderInstanceId : super.getInstanceId(animatable, data);
    }

    @Override
    public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {
        // No pose adjustment; the render layer positions the wings on the body.
    }

    public void submitOnBody(
            ItemStack stack,
            UUID playerId,
            PoseStack matrices,
            SubmitNodeCollector submitNodeCollector,
            int light
    ) {
        // Any stack that is not the wings item is silently skipped.
        if (!(stack.getItem() instanceof MajesticWingsItem wings)) {
            return;
        }

        ClientLevel level = Minecraft.getInstance().level;
        // Rendering needs a client level for RenderData, so nothing is drawn when no world is
        // loaded.
        if (level == null) {
            return;
        }

        // Players with no received state read as GROUNDED.
        WingsFlightState state = WingsClientFlightStates.get(playerId);
        MajesticWingsItem.setRenderedFlightState(state);
        // Folds the UUID into one long: for example, a most-significant half of 0x1 and a
        // least-significant half of 0x3 give 0x2.
        BODY_RENDER_INSTANCE_ID.set(playerId.getMostSignificantBits() ^ playerId.getLeastSignificantBits());
        // The finally block keeps a failed render from leaving this player's id or flight state
        // applied to later renders.
        try {
            ItemStackRenderState itemRenderState = new ItemStackRenderState();
            RenderData data = new RenderData(stack, itemRenderState, ItemDisplayContext.NONE, level, null);
            GeoRenderState renderState = createRenderState(wings, data);
            // The partial-tick fraction lets fillRenderState interpolate between game ticks.
            float tickDelta = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
            renderState = fillRenderState(wings, data, renderState, tickDelta);
            submit(renderState, matrices, submitNodeCollector, light);
        } finally {
            BODY_RENDER_INSTANCE_ID.remove();
            MajesticWingsItem.clearRenderedFlightState();
        }
    }
}
