/*
 * Decides whether an entity should be drawn in the fall-flying pose. Only players who have wings
 * equipped and whose last reported flight state uses the fly animation qualify; every other entity
 * returns false.
 */
package com.talvitor.libertywings.client;

import com.talvitor.libertywings.flight.WingsFlightState;
import com.talvitor.libertywings.item.WingsEquipment;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class WingsFlyingPose {
    private WingsFlyingPose() {
    }

    public static boolean shouldUseFallFlyingPose(LivingEntity entity) {
        if (!(entity instanceof Player player)) {
            return false;
        }
        if (!WingsEquipment.hasWingsEquipped(player)) {
            return false;
        }

        WingsFlightState state = WingsClientFlightStates.get(player.getUUID());
        return state.usesFlyAnimation();
    }
}
