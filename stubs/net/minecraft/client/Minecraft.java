// Stand-in for Minecraft's client: its level, player, keys, queued tasks and tick; start() brings up the game.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;

public final class Minecraft {
	private static Minecraft instance;
	private static MinecraftServer server;
	private static PlayerRenderer playerRenderer;
	/** The receivers this client registered, taken from the global ones as it is made. */
	public final Map<CustomPacketPayload.Type<?>, ClientPlayNetworking.PlayPayloadHandler<?>> receivers = new HashMap<>(ClientPlayNetworking.RECEIVERS);
	public final Options options = new Options();
	public final List<CustomPacketPayload> received = new ArrayList<>();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	public ClientLevel level;
	public Player player;
	/** The server end of this client's connection. */
	public ServerPlayer connection;
	private float partialTick;

	/** Starts the game once: the loader's entrypoints, then the integrated server and the first client. */
	public static synchronized MinecraftServer start() throws ReflectiveOperationException {
		if (server == null) {
			StandInLoader.runEntrypoints();
			instance = new Minecraft();
			server = new MinecraftServer();
			playerRenderer = new PlayerRenderer();
		}
		return server;
	}

	/** The client that is ticking, else the first one. */
	public static Minecraft getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public DeltaTracker getDeltaTracker() {
		return ignoreFrozen -> partialTick;
	}

	@SuppressWarnings("unchecked")
	public void receive(CustomPacketPayload payload) {
		received.add(payload);
		ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload> handler = (ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) receivers.get(payload.type());
		if (handler != null) {
			handler.receive(payload, new ClientPlayNetworking.Context(this));
		}
	}

	/** Uses the held item as the game does: on this client's player, then on the server's. */
	public InteractionResult useItem(InteractionHand hand) {
		// The client's inventory mirrors the server's, so the server's stack names the item.
		ItemStack held = connection.getItemInHand(hand);
		if (held.isEmpty()) {
			return InteractionResult.PASS;
		}
		held.getItem().use(level, player, hand);
		return held.getItem().use(connection.level(), connection, hand);
	}

	/** Submits every player of this client's level, lit by full sky light; answers their render states. */
	public List<HumanoidRenderState> render(float partialTick, SubmitNodeCollector collector) {
		this.partialTick = partialTick;
		return level.players().stream().map(seen -> playerRenderer.submit(seen, partialTick, new PoseStack(), collector, 0xF00000)).toList();
	}

	public void tick() {
		Minecraft first = instance;
		instance = this;
		try {
			for (Runnable task; (task = tasks.poll()) != null; ) {
				task.run();
			}
			if (level != null) {
				level.gameTime++;
			}
			ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
		} finally {
			instance = first;
		}
	}

	public interface DeltaTracker {
		float getGameTimeDeltaPartialTick(boolean ignoreFrozen);
	}
}
