// Stand-in for Minecraft's LivingEntity: health, equipment, effects and fall damage.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	/** Remaining ticks of each active effect. */
	public final Map<Identifier, Integer> activeEffects = new HashMap<>();
	public float health = 20.0F;
	public float zza;
	public boolean fallFlying;

	protected LivingEntity(UUID uuid, Level level) {
		super(uuid, level);
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void addEffect(MobEffectInstance effect) {
		activeEffects.merge(effect.effect(), effect.duration(), Math::max);
	}

	@Override
	protected double getGravity() {
		return activeEffects.containsKey(MobEffects.SLOW_FALLING) ? 0.01D : super.getGravity();
	}

	@Override
	public void tick() {
		super.tick();
		activeEffects.replaceAll((effect, ticks) -> ticks - 1);
		activeEffects.values().removeIf(ticks -> ticks <= 0);
	}

	/** One point of damage per block fallen beyond three. */
	@Override
	public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
		int damage = (int) Math.ceil((fallDistance - 3.0D) * damageMultiplier);
		if (damage <= 0) {
			return false;
		}
		// Health drops directly here; the game routes the damage through hurt, where effects,
		// enchantments and invulnerability can lower or cancel it.
		health -= damage;
		return true;
	}
}
