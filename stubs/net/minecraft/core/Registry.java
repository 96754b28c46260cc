// Stand-in for Minecraft's Registry: entries by identifier, both ways.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
	private final Map<Identifier, T> byId = new HashMap<>();
	private final Map<T, Identifier> ids = new HashMap<>();

	/**
	 * Entries are accepted at any time here; the game's registries refuse new ones once frozen.
	 */
	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		if (registry.byId.putIfAbsent(key.location(), value) != null) {
			throw new IllegalStateException("Duplicate registration " + key.location());
		}
		registry.ids.put(value, key.location());
		return value;
	}

	public T getValue(Identifier id) {
		return byId.get(id);
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}
}
