// Stand-in for Minecraft's player renderer; building it fires the layer registration callback for players.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;

public final class PlayerRenderer extends LivingEntityRenderer<Player, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
	@SuppressWarnings("unchecked")
	public PlayerRenderer() {
		super(new HumanoidModel<>());
		// The renderer context is passed as null here, while Fabric passes the game's context, so
		// a listener that reads it gets nothing.
		LivingEntityRenderLayerRegistrationCallback.EVENT.listeners.forEach(listener -> listener.registerRenderers(
				EntityTypes.PLAYER, this, layer -> layers.add((RenderLayer<HumanoidRenderState, HumanoidModel<HumanoidRenderState>>) layer), null));
	}

	@Override
	public HumanoidRenderState createRenderState() {
		return new HumanoidRenderState();
	}

	@Override
	public void extractRenderState(Player player, HumanoidRenderState renderState, float partialTick) {
		super.extractRenderState(player, renderState, partialTick);
		HumanoidMobRenderer.extractHumanoidRenderState(player, renderState, partialTick);
	}
}
