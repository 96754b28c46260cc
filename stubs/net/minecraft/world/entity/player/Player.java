// Stand-in for Minecraft's Player; on a client it stands for every player that client sees.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private final Inventory inventory = new Inventory();
	public final InventoryMenu inventoryMenu;

	public Player(UUID uuid, Level level) {
		super(uuid, level);
		inventoryMenu = new InventoryMenu(this);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	// The stand-in player saves nothing of its own; mods add to these.
	public void addAdditionalSaveData(ValueOutput output) {
	}

	public void readAdditionalSaveData(ValueInput input) {
	}

	public static final class Abilities {
		public boolean instabuild;
	}
}
