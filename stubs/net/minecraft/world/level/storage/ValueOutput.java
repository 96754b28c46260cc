// Stand-in for Minecraft's ValueOutput: saved data written under keys through codecs.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

public final class ValueOutput {
	public final Map<String, Object> data = new HashMap<>();

	public <T> void store(String key, Codec<T> codec, T value) {
		data.put(key, codec.encode(value));
	}
}
