/*
 * Server-to-client packet announcing one player's flight state, keyed by UUID so receivers can
 * apply it to whichever player it names. The state travels as its enum ordinal, so both sides rely
 * on the constant order in WingsFlightState.
 */
package com.talvitor.libertywings.flight;

import com.talvitor.libertywings.WingsMod;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record WingsFlightStatePayload(UUID playerId, WingsFlightState state) implements CustomPacketPayload {
	public static final Type<WingsFlightStatePayload> ID = new Type<>(WingsMod.id("wings_flight_state"));
	/**
	 * The UUID is encoded first, then the ordinal; inserting or reordering enum constants changes
	 * which state a given number decodes to.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WingsFlightStatePayload> CODEC = StreamCodec.composite(
		UUIDUtil.STREAM_CODEC,
		WingsFlightStatePayload::playerId,
		ByteBufCodecs.idMapper(WingsFlightStatePayload::stateByOrdinal, Enum::ordinal),
		WingsFlightStatePayload::state,
		WingsFlightStatePayload::new
	);

	// Unknown ordinals fall back to GROUNDED
	private static WingsFlightState stateByOrdinal(int ordinal) {
		WingsFlightState[] states = WingsFlightState.values();
		// Example: with the eight constants, ordinal 7 decodes as LANDING, while 8 or -1 decodes
		// as GROUNDED.
		return ordinal >= 0 && ordinal < states.length ? states[ordinal] : WingsFlightState.GROUNDED;
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return ID;
	}
}
