// Stand-in for Minecraft's particle types, named by identifier.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final Identifier END_ROD = Identifier.withDefaultNamespace("end_rod");
}
