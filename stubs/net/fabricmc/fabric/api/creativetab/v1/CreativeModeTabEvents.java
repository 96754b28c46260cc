// Stand-in for Fabric API's creative tab events: one event per tab, which adds to that tab's contents.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class CreativeModeTabEvents {
	private static final Map<ResourceKey<?>, Event<ModifyOutput>> EVENTS = new HashMap<>();

	public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<?> tab) {
		return EVENTS.computeIfAbsent(tab, ignored -> new Event<>());
	}

	public interface ModifyOutput {
		void modifyOutput(Consumer<Item> entries);
	}
}
