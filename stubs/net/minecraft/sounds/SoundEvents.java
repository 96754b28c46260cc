// Stand-in for Minecraft's sound events, named by identifier.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final Identifier ENDER_DRAGON_FLAP = Identifier.withDefaultNamespace("entity.ender_dragon.flap");
}
