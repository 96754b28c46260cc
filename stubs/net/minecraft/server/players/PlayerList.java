// Stand-in for Minecraft's PlayerList: joins, leaves (with saved data) and respawns.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, Map<String, Object>> saved = new HashMap<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	/** The client's level gets a player object for everyone online; everyone else's gets one for the newcomer. */
	public ServerPlayer placeNewPlayer(Minecraft client, UUID uuid) {
		ServerPlayer player = new ServerPlayer(server, uuid, client);
		player.readAdditionalSaveData(new ValueInput(saved.getOrDefault(uuid, Map.of())));
		client.level = new ClientLevel();
		client.connection = player;
		players.forEach(other -> other.client.level.players.add(new Player(uuid, other.client.level)));
		add(player);
		players.forEach(other -> client.level.players.add(new Player(other.getUUID(), client.level)));
		client.player = client.level.players.get(client.level.players.size() - 1);
		ServerPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(player, client, server));
		// Every pair starts tracking at once here, whatever the distance; the game starts tracking
		// only once an entity comes within range.
		for (ServerPlayer other : players) {
			if (other != player) {
				EntityTrackingEvents.START_TRACKING.listeners.forEach(listener -> {
					listener.onStartTracking(player, other);
					listener.onStartTracking(other, player);
				});
			}
		}
		return player;
	}

	public void remove(ServerPlayer player) {
		ValueOutput output = new ValueOutput();
		player.addAdditionalSaveData(output);
		saved.put(player.getUUID(), output.data);
		drop(player);
		players.forEach(other -> other.client.level.players.removeIf(seen -> seen.getUUID().equals(player.getUUID())));
		Minecraft client = player.client;
		client.level = null;
		client.player = null;
		client.connection = null;
		ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(player, client));
	}

	/** A new player object for the same UUID takes the old one's place. */
	public ServerPlayer respawn(ServerPlayer oldPlayer, boolean alive) {
		ServerPlayer newPlayer = new ServerPlayer(server, oldPlayer.getUUID(), oldPlayer.client);
		drop(oldPlayer);
		add(newPlayer);
		oldPlayer.client.connection = newPlayer;
		// Nothing reaches the new player here except what COPY_FROM listeners copy; the game's
		// restoreFrom first carries over state such as a kept inventory.
		ServerPlayerEvents.COPY_FROM.listeners.forEach(listener -> listener.copyFromPlayer(oldPlayer, newPlayer, alive));
		return newPlayer;
	}

	private void add(ServerPlayer player) {
		players.add(player);
		server.overworld().players.add(player);
	}

	private void drop(ServerPlayer player) {
		players.remove(player);
		server.overworld().players.remove(player);
	}
}
