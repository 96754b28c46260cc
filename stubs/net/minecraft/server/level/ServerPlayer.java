// Stand-in for Minecraft's ServerPlayer: the server's player, joined to its client by a loopback connection.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public final class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final Minecraft client;

	public ServerPlayer(MinecraftServer server, UUID uuid, Minecraft client) {
		super(uuid, server.overworld());
		this.server = server;
		this.client = client;
	}
}
