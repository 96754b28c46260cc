// Stand-in for Minecraft's creative tabs; a tab's contents are collected through its Fabric event.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTabs> COMBAT = new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace("combat"));

	public static List<Item> contents(ResourceKey<CreativeModeTabs> tab) {
		List<Item> items = new ArrayList<>();
		// Lists only items added by Fabric listeners; Minecraft's own combat entries are absent.
		CreativeModeTabEvents.modifyOutputEvent(tab).listeners.forEach(listener -> listener.modifyOutput(items::add));
		return items;
	}
}
