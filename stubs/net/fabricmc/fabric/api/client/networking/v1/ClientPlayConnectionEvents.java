// Stand-in for Fabric API's client connection events; a connection is named by its server player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>();

	public interface Disconnect {
		void onPlayDisconnect(ServerPlayer handler, Minecraft client);
	}
}
