// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

/**
 * A record here; Minecraft's is a class.
 */
public record MobEffectInstance(Identifier effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
}
