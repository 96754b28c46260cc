// Stand-in for Fabric API's client networking over the stand-in loopback connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
	/** Copied into each client as it connects. */
	public static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type, handler);
	}

	/** Sends from the client that is ticking, to the server end of its connection. */
	@SuppressWarnings("unchecked")
	public static void send(CustomPacketPayload payload) {
		ServerPlayer player = Minecraft.getInstance().connection;
		if (player == null) {
			throw new IllegalStateException("Not connected");
		}
		CustomPacketPayload received = PayloadTypeRegistry.serverboundPlay().transfer(payload);
		ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload> handler =
				(ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) ServerPlayNetworking.RECEIVERS.get(received.type());
		if (handler != null) {
			handler.receive(received, new ServerPlayNetworking.Context(player.server, player));
		}
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(Minecraft client) {
	}
}
