// Stand-in for Minecraft's ServerLevel; particles sent are recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
	public final List<Identifier> particles = new ArrayList<>();

	@Override
	public boolean isClientSide() {
		return false;
	}

	/**
	 * Only records the type, count times; Minecraft sends particles to players.
	 */
	public void sendParticles(Identifier type, double x, double y, double z, int count, double spreadX, double spreadY, double spreadZ, double speed) {
		for (int i = 0; i < count; i++) {
			particles.add(type);
		}
	}
}
