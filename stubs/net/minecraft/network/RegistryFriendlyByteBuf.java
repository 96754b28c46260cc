// Stand-in for Minecraft's RegistryFriendlyByteBuf: a byte buffer written, flipped, then read.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class RegistryFriendlyByteBuf {
	private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);

	public RegistryFriendlyByteBuf flip() {
		buffer.flip();
		return this;
	}

	public void writeBoolean(boolean value) {
		buffer.put((byte) (value ? 1 : 0));
	}

	public boolean readBoolean() {
		return buffer.get() != 0;
	}

	/**
	 * Writes a plain four-byte int, where the game's VarInt takes one to five bytes.
	 */
	public void writeVarInt(int value) {
		buffer.putInt(value);
	}

	public int readVarInt() {
		return buffer.getInt();
	}

	public void writeUUID(UUID id) {
		buffer.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
	}

	public UUID readUUID() {
		return new UUID(buffer.getLong(), buffer.getLong());
	}

	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		buffer.put(bytes);
	}

	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
