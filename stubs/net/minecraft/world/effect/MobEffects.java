// Stand-in for Minecraft's mob effects, named by identifier.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public final class MobEffects {
	public static final Identifier SLOW_FALLING = Identifier.withDefaultNamespace("slow_falling");
}
