/*
 * Accessors a render state must implement for WingsRenderLayer to draw wings on it: the wearer's
 * UUID, the wings stack, and whether the wearer counts as aquatic.
 */
package com.talvitor.libertywings.client;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public interface WingsRenderStateAccess {
    UUID liberty_wings$getPlayerId();

    void liberty_wings$setPlayerId(UUID playerId);

    ItemStack liberty_wings$getWingsStack();

    void liberty_wings$setWingsStack(ItemStack stack);

    boolean liberty_wings$isAquatic();

    void liberty_wings$setAquatic(boolean aquatic);
}
