// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(RegistryFriendlyByteBuf::writeBoolean, RegistryFriendlyByteBuf::readBoolean);

	public static <T> StreamCodec<RegistryFriendlyByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
		return StreamCodec.of((buffer, value) -> buffer.writeVarInt(toId.applyAsInt(value)), buffer -> byId.apply(buffer.readVarInt()));
	}
}
