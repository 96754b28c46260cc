/*
 * Client-to-server packet holding one snapshot of wing inputs: three held-key flags and a one-shot
 * hover toggle press. Each is encoded as a single boolean in record order, and the codec reads
 * them back in that same order.
 */
package com.talvitor.libertywings.flight;

import com.talvitor.libertywings.WingsMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record WingsControlPayload(boolean jumpDown, boolean forwardDown, boolean sprintDown, boolean hoverTogglePressed)
		implements CustomPacketPayload {
	/**
	 * Registered under the mod's wings_control id; type() returns it so the networking layer can
	 * route the payload to its handler.
	 */
	public static final Type<WingsControlPayload> ID = new Type<>(WingsMod.id("wings_control"));
	public static final StreamCodec<RegistryFriendlyByteBuf, WingsControlPayload> CODEC = StreamCodec.composite(
		ByteBufCodecs.BOOL, WingsControlPayload::jumpDown,
		ByteBufCodecs.BOOL, WingsControlPayload::forwardDown,
		ByteBufCodecs.BOOL, WingsControlPayload::sprintDown,
		ByteBufCodecs.BOOL, WingsControlPayload::hoverTogglePressed,
		WingsControlPayload::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return ID;
	}
}
