/*
 * Adds three per-frame fields to the vanilla living-entity render state and exposes them through
 * WingsRenderStateAccess, so wing renderers can read which player a state belongs to, which wings
 * item to draw and whether the aquatic look applies. Defaults are a null id, EMPTY stack and
 * false.
 */
package com.talvitor.libertywings.client.mixin;

import com.talvitor.libertywings.client.WingsRenderStateAccess;

import java.util.UUID;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public abstract class LivingEntityRenderStateMixin implements WingsRenderStateAccess {
	@Unique
	private UUID liberty_wings$playerId;

	@Unique
	private ItemStack liberty_wings$wingsStack = ItemStack.EMPTY;

	@Unique
	private boolean liberty_wings$aquatic;

	@Override
	public UUID liberty_wings$getPlayerId() {
		return this.liberty_wings$playerId;
	}

	@Override
	public void liberty_wings$setPlayerId(UUID playerId) {
		this.liberty_wings$playerId = playerId;
	}

	@Override
	public ItemStack liberty_wings$getWingsStack() {
		return this.liberty_wings$wingsStack;
	}

	@Override
	public void liberty_wings$setWingsStack(ItemStack stack) {
		// Empty input becomes the shared EMPTY constant; any other stack is copied, so the stored
		// snapshot does not change if the player's own stack is changed afterwards.
		this.liberty_wings$wingsStack = stack.isEmpty() ? ItemStack.EMPTY : stack.copy();
	}

	@Override
	public boolean liberty_wings$isAquatic() {
		return this.liberty_wings$aquatic;
	}

	@Override
	public void liberty_wings$setAquatic(boolean aquatic) {
		this.liberty_wings$aquatic = aquatic;
	}
}
