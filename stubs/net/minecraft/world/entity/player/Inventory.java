// Stand-in for Minecraft's player Inventory: hotbar 0-8, main 9-35, offhand 36.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Inventory implements Container {
	/**
	 * Offhand is index 36 here; Minecraft's is 40.
	 */
	public final ItemStack[] items = new ItemStack[37];

	public Inventory() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}
}
