// Stand-in for Minecraft's AbstractContainerMenu: its slots, and moving a stack into a range of them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	/** Moves the stack into empty slots of [startIndex, endIndex) that take it; true when any moved. */
	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
		boolean moved = false;
		for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
			Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
			if (!slot.hasItem() && slot.mayPlace(stack)) {
				slot.set(stack.split(slot.getMaxStackSize(stack)));
				moved = true;
			}
		}
		return moved;
	}

	/** Shift-click: moves the slot's stack elsewhere in the menu; empty when nothing moved. */
	public abstract ItemStack quickMoveStack(Player player, int index);
}
