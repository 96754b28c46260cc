// Stand-in for Minecraft's data components, the two the mod sets.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;

public final class DataComponents {
	public static final DataComponentType<Unit> UNBREAKABLE = new DataComponentType<>("unbreakable");
	public static final DataComponentType<Identifier> ITEM_MODEL = new DataComponentType<>("item_model");
}
