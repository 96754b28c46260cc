// Stand-in for Fabric API's player lookup: every other player in the entity's level sees it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
	public static List<ServerPlayer> tracking(Entity entity) {
		return entity.level().players().stream()
				.filter(player -> player != entity && player instanceof ServerPlayer)
				.map(ServerPlayer.class::cast)
				.toList();
	}
}
