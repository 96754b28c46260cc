// Stand-in for Fabric API's payload type registry; it also carries a payload over the loopback connection.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry();
	public final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry serverboundPlay() {
		return SERVERBOUND;
	}

	public static PayloadTypeRegistry clientboundPlay() {
		return CLIENTBOUND;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
		codecs.put(type, codec);
	}

	/** Encodes the payload to bytes and decodes it again, as the other side of a connection would. */
	@SuppressWarnings("unchecked")
	public CustomPacketPayload transfer(CustomPacketPayload payload) {
		StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codecs.get(payload.type());
		if (codec == null) {
			throw new IllegalArgumentException("Unregistered payload type " + payload.type().id());
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, payload);
		return codec.decode(buffer.flip());
	}
}
