// Stand-in for Minecraft's entity types; each constant is its own type.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public final class EntityTypes<T extends Entity> {
	public static final EntityTypes<Player> PLAYER = new EntityTypes<>();
}
