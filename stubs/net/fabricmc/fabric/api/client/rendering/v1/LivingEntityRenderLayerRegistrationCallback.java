// Stand-in for Fabric API's render layer registration callback, fired as each living entity renderer is built.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EntityTypes;

public interface LivingEntityRenderLayerRegistrationCallback {
	Event<LivingEntityRenderLayerRegistrationCallback> EVENT = new Event<>();

	void registerRenderers(EntityTypes<?> entityType, LivingEntityRenderer<?, ?, ?> renderer, RegistrationHelper helper, Object context);

	interface RegistrationHelper {
		void register(RenderLayer<?, ?> layer);
	}
}
