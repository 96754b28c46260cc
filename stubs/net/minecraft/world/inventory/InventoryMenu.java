// Stand-in for Minecraft's player InventoryMenu: a slot for each inventory index, the offhand last.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Player player) {
		for (int i = 0; i < 36; i++) {
			addSlot(new Slot(player.getInventory(), i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
		}
		addSlot(new Slot(player.getInventory(), 36, 77, 62));
	}

	/** Hotbar to the main inventory, anything else to the hotbar. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		ItemStack stack = slot.getItem().copy();
		ItemStack original = stack.copy();
		if (!(index < 9 ? moveItemStackTo(stack, 9, 36, false) : moveItemStackTo(stack, 0, 9, false))) {
			return ItemStack.EMPTY;
		}
		slot.set(stack);
		return original;
	}
}
