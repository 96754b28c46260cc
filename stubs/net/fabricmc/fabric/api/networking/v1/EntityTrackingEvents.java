// Stand-in for Fabric API's entity tracking events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityTrackingEvents {
	/**
	 * This stub only stores listeners; Fabric's Event adds invoker().
	 */
	public static final Event<StartTracking> START_TRACKING = new Event<>();

	public interface StartTracking {
		void onStartTracking(Entity trackedEntity, ServerPlayer player);
	}
}
