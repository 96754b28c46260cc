/*
 * Runs a small game as a plain program: one stone block under a player, wings used from the main
 * hand, then jump held for 12 ticks. It first prints the wings slot and hand counts, then each
 * tick runs the client before the server and prints the player's height and the flight state the
 * client has stored.
 */
package com.talvitor.libertywings;

import com.talvitor.libertywings.client.WingsClientFlightStates;
import com.talvitor.libertywings.slot.WingsSlotProviders;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The host's part of a short game: a player joins, is given wings, uses them, then holds jump and
 * flies.
 */
public final class WingsExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        MinecraftServer server = Minecraft.start();
        Minecraft client = Minecraft.getInstance();
        // A single block at 0,64,0, so the player placed at 0.5,65,0.5 stands on it.
        server.overworld().blocks.put(new BlockPos(0, 64, 0), BlockState.STONE);
        ServerPlayer player = server.getPlayerList().placeNewPlayer(client, UUID.randomUUID());
        player.setPos(0.5D, 65.0D, 0.5D);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(WingsMod.WINGS, 1));
        // Using the item moves one wings into the empty slot, so the first line should show 1 in
        // the slot and 0 in the hand, as WingsSlotTest checks.
        WingsMod.WINGS.use(player.level(), player, InteractionHand.MAIN_HAND);
        System.out.printf("wings slot: %d x %s, hand: %d%n", WingsSlotProviders.current().get(player).getCount(), BuiltInRegistries.ITEM.getKey(WingsMod.WINGS), player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        client.options.keyJump.setDown(true);
        for (int tick = 1; tick <= 12; tick++) {
            client.tick();
            server.tick();
            System.out.printf("tick %2d: y %.2f, flight state %s%n", tick, player.getY(), WingsClientFlightStates.get(player.getUUID()));
        }
    }
}
