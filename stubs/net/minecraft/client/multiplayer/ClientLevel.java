// Stand-in for Minecraft's ClientLevel: a client's copy of the level, with its own player objects.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {
	public long gameTime;

	@Override
	public boolean isClientSide() {
		return true;
	}
}
