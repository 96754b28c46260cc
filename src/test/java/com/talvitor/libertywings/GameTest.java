/*
 * Shared base for the game tests: the server and client are static, so every test in a class works
 * on the same world and client. The after-each cleanup restores a floor-only world, an empty
 * player list and an empty received log on that client. Tests add players through join, build
 * wings stacks through wings and advance time through tick.
 */
package com.talvitor.libertywings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in game once, through the loader agent, on a stone floor at y 64. Each test's
 * players leave after it, and no mixin may have failed.
 */
public abstract class GameTest {
    /** An item that is not wings. */
    protected static final Item STICK = Registry.register(BuiltInRegistries.ITEM, ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("stick")),
            new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("stick")))));
    /**
     * Set once per test class by startGame and shared by all its tests.
     */
    protected static MinecraftServer server;
    protected static Minecraft client;

    @BeforeAll
    static void startGame() throws ReflectiveOperationException {
        server = Minecraft.start();
        client = Minecraft.getInstance();
        // Covers x and z from -32 to 31, a 64 by 64 floor around the origin where players join.
        for (int x = -32; x < 32; x++) {
            for (int z = -32; z < 32; z++) {
                server.overworld().blocks.put(new BlockPos(x, 64, z), BlockState.STONE);
            }
        }
    }

    @AfterEach
    void leaveAndCheckMixins() {
        // Iterates a copy, since each remove changes the server's player list.
        new ArrayList<>(server.getPlayerList().getPlayers()).forEach(server.getPlayerList()::remove);
        // Keeps only the stone floor, dropping water, lava or any other block a test put down.
        server.overworld().blocks.values().removeIf(state -> state != BlockState.STONE);
        // Only this shared client's log needs clearing; other clients are created anew by each
        // test.
        client.received.clear();
        assertEquals(List.of(), StandInLoader.ERRORS);
    }

    protected static ServerPlayer join(Minecraft joiningClient) {
        ServerPlayer player = server.getPlayerList().placeNewPlayer(joiningClient, UUID.randomUUID());
        // Centers the player on block 0,0 and stands them on the floor, whose top is y 65.
        player.setPos(0.5D, 65.0D, 0.5D);
        return player;
    }

    protected static ItemStack wings(int count) {
        return new ItemStack(WingsMod.WINGS, count);
    }

    /** One game tick: every given client, then the server. */
    protected static void tick(int ticks, Minecraft... clients) {
        for (int i = 0; i < ticks; i++) {
            // With no clients given, only the server ticks.
            for (Minecraft ticking : clients) {
                ticking.tick();
            }
            server.tick();
        }
    }
}
