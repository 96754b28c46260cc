/*
 * Drives wing flight for each player as a state machine. updateControls stores the latest client
 * inputs in CONTROLS, and tick, run once per player tick, advances the jump-hold count, picks a
 * WingsFlightState, rewrites velocity in applyState and sends the state to the flyer and to the
 * players tracking it. Both maps are keyed by UUID, filled lazily and emptied only by clear, which
 * tick calls itself when no wings are equipped. Water and lava always force GROUNDED.
 */
package com.talvitor.libertywings.flight;

import com.talvitor.libertywings.item.WingsEquipment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class WingsFlightController {
	/**
	 * Set as the vertical speed outright on the takeoff tick, not added to it.
	 */
	private static final double TAKEOFF_LIFT = 0.56D;
	private static final double ASCEND_LIFT = 0.105D;
	private static final double HOVER_CORRECTION = 0.12D;
	private static final double DIVE_ACCELERATION = 0.18D;
	private static final double DIVE_MAX_DOWN_SPEED = -0.95D;
	private static final double FORWARD_SPEED = 0.24D;
	private static final double FAST_FORWARD_MULTIPLIER = 1.45D;
	/**
	 * Thrust ramps up 0.02 per thrusting tick, so full thrust from rest takes about 50 ticks, and
	 * decays 0.08 per tick, emptying from 1.0 in about 13.
	 */
	private static final double THRUST_ACCELERATION_PER_TICK = 0.02D;
	private static final double THRUST_DECAY_PER_TICK = 0.08D;
	private static final double LOOK_VERTICAL_STRENGTH = 0.20D;
	private static final double HORIZONTAL_DRAG = 0.86D;
	private static final double VERTICAL_DRAG = 0.76D;
	private static final double MAX_HORIZONTAL_SPEED = 1.85D;
	/**
	 * Jump must be held for this many consecutive ticks, as counted by tickJumpHold, before
	 * inactive flight turns on.
	 */
	private static final int TAKEOFF_HOLD_TICKS = 7;
	/**
	 * Lower and upper bounds for the downward ground scan that decides LANDING.
	 */
	private static final double LANDING_GROUND_DISTANCE = 1.35D;
	private static final double LANDING_MAX_SCAN_DISTANCE = 3.20D;
	private static final double LANDING_MAX_DOWN_SPEED = -0.12D;
	/**
	 * Final vertical clamp, except that CONTROLLED_DESCENT may fall as fast as
	 * DIVE_MAX_DOWN_SPEED.
	 */
	private static final double MAX_UP_SPEED = 0.78D;
	private static final double MAX_DOWN_SPEED = -0.48D;

	private static final Map<UUID, FlightData> FLIGHTS = new HashMap<>();
	private static final Map<UUID, ControlData> CONTROLS = new HashMap<>();

	private WingsFlightController() {
	}

	/**
	 * The first packet creates the player's control data; held flags are overwritten, while the
	 * toggle press is OR-ed in.
	 */
	public static void updateControls(ServerPlayer player, boolean jumpDown, boolean forwardDown, boolean sprintDown, boolean hoverTogglePressed) {
		CONTROLS.computeIfAbsent(player.getUUID(), ignored -> new ControlData()).update(jumpDown, forwardDown, sprintDown, hoverTogglePressed);
	}

	public static WingsFlightState tick(Player player) {
		UUID playerId = player.getUUID();
		// Without wings all per-player data is dropped, so equipping wings again starts from
		// GROUNDED with a zero hold count.
		if (!WingsEquipment.hasWingsEquipped(player)) {
			clear(player);
			return WingsFlightState.GROUNDED;
		}

		ControlData controls = CONTROLS.computeIfAbsent(playerId, ignored -> new ControlData());
		FlightData flight = FLIGHTS.computeIfAbsent(playerId, ignored -> new FlightData());
		// The hold counter advances before the water and lava checks, so ticks spent holding jump
		// there still count toward takeoff.
		controls.tickJumpHold();

		if (player.isUnderWater()) {
			flight.active = false;
			flight.hoverLocked = false;
			flight.thrustScale = 0.0D;
			flight.state = WingsFlightState.GROUNDED;
			syncFlightState(player, flight);
			return flight.state;
		}

		if (player.isInLava()) {
			flight.active = false;
			flight.hoverLocked = false;
			flight.thrustScale = 0.0D;
			flight.state = WingsFlightState.GROUNDED;
			// A player off the ground in lava gets a hidden Slow Falling effect lasting 40 ticks
			// instead of flight.
			if (!player.onGround()) {
				player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 40, 0, true, false, false));
			}
			syncFlightState(player, flight);
			return flight.state;
		}

		// Example: holding jump from the first tick gives a count of 7 on the seventh tick, which
		// starts takeoff.
		boolean startingTakeoff = !flight.active && controls.jumpHeldTicks() >= TAKEOFF_HOLD_TICKS;
		if (startingTakeoff) {
			flight.active = true;
			flight.hoverLocked = false;
			flight.hoverY = player.getY();
			flight.state = WingsFlightState.TAKEOFF;
		} else if (!flight.active) {
			flight.hoverLocked = false;
			flight.hoverY = player.getY();
			flight.state = WingsFlightState.GROUNDED;
			controls.consumeHoverToggle();
			syncFlightState(player, flight);
			return flight.state;
		} else if (player.onGround()) {
			flight.active = false;
			flight.hoverLocked = false;
			flight.hoverY = player.getY();
			flight.state = WingsFlightState.GROUNDED;
			syncFlightState(player, flight);
			return flight.state;
		} else if (controls.consumeHoverToggle()) {
			flight.hoverLocked = !flight.hoverLocked;
			flight.hoverY = player.getY();
			flight.state = flight.hoverLocked ? WingsFlightState.HOVER_LOCKED : WingsFlightState.CONTROLLED_DESCENT;
		}

		// Faster falls scan deeper: falling at 0.5 gives 0.5*3+0.65 = 2.15 blocks, while a still
		// player scans the minimum 1.35.
		double landingScanDistance = Mth.clamp(Math.abs(player.getDeltaMovement().y) * 3.0D + 0.65D, LANDING_GROUND_DISTANCE, LANDING_MAX_SCAN_DISTANCE);
		boolean nearGround = hasGroundNear(player, landingScanDistance);
		// Priority: takeoff, then landing (falling faster than 0.02, ground within range, jump
		// released), then hover lock, jump, forward, else descent; landing also cancels the hover
		// lock.
		if (startingTakeoff) {
			// The takeoff tick keeps TAKEOFF, even in mid-air, so its lift and wing beat apply.
		} else if (!player.onGround() && player.getDeltaMovement().y < -0.02D && nearGround && !controls.jumpDown()) {
			flight.hoverLocked = false;
			flight.state = WingsFlightState.LANDING;
		} else if (!player.onGround() && flight.hoverLocked) {
			flight.state = WingsFlightState.HOVER_LOCKED;
		} else if (!player.onGround() && controls.jumpDown()) {
			flight.state = WingsFlightState.ASCENDING;
		} else if (!player.onGround() && controls.forwardDown()) {
			flight.state = controls.sprintDown() ? WingsFlightState.FAST_FLYING : WingsFlightState.FLYING;
		} else if (!player.onGround()) {
			flight.state = WingsFlightState.CONTROLLED_DESCENT;
		}

		applyState(player, controls, flight);
		syncFlightState(player, flight);

		// Reset on every tick that gets this far, so fall distance built up in flight is
		// discarded.
		player.fallDistance = 0.0D;
		return flight.state;
	}

	/**
	 * GROUNDED is sent once before the data is dropped, so clients stop showing a flight state.
	 */
	public static void clear(Player player) {
		FlightData flight = FLIGHTS.get(player.getUUID());
		if (flight != null && flight.state != WingsFlightState.GROUNDED) {
			flight.state = WingsFlightState.GROUNDED;
			syncFlightState(player, flight);
		}

		FLIGHTS.remove(player.getUUID());
		CONTROLS.remove(player.getUUID());
	}

	private static void applyState(Player player, ControlData controls, FlightData flight) {
		Vec3 velocity = player.getDeltaMovement();
		Vec3 look = player.getLookAngle().normalize();
		// The forward key gives full intent; otherwise forward input zza counts only when
		// positive, so backward input adds no thrust.
		double horizontalIntent = controls.forwardDown() ? 1.0D : Math.max(0.0D, player.zza);
		double x = velocity.x * HORIZONTAL_DRAG;
		double y = velocity.y * VERTICAL_DRAG;
		double z = velocity.z * HORIZONTAL_DRAG;

		// Example: after 10 thrusting ticks the scale is 0.2, so FLYING adds look.x*0.24*0.2 =
		// 0.048*look.x to x.
		boolean applyingForwardThrust = !player.onGround() && horizontalIntent > 0.02D && flight.state != WingsFlightState.LANDING;
		flight.thrustScale = Mth.clamp(
			flight.thrustScale + (applyingForwardThrust ? THRUST_ACCELERATION_PER_TICK : -THRUST_DECAY_PER_TICK),
			0.0D,
			1.0D
		);

		if (horizontalIntent > 0.02D) {
			double speedMultiplier = flight.state == WingsFlightState.FAST_FLYING ? FAST_FORWARD_MULTIPLIER : 1.0D;
			double thrust = horizontalIntent * flight.thrustScale * speedMultiplier;
			x += look.x * FORWARD_SPEED * thrust;
			z += look.z * FORWARD_SPEED * thrust;
			y += look.y * LOOK_VERTICAL_STRENGTH * thrust;
		}

		switch (flight.state) {
			case GROUNDED -> {
				// Grounded keeps the undamped vertical speed, so vanilla gravity and jumping act
				// unchanged.
				y = velocity.y;
				flight.thrustScale = 0.0D;
			}
			case TAKEOFF -> {
				y = TAKEOFF_LIFT;
				playWingBeat(player, 1.45F);
			}
			case ASCENDING -> {
				y += ASCEND_LIFT;
				flight.hoverY = player.getY();
				if (player.tickCount % 12 == 0) {
					playWingBeat(player, 1.60F);
				}
			}
			case HOVER_LOCKED -> {
				// Spring toward hoverY with the error capped at ±0.70: being 0.5 below the target
				// with no speed gives y = 0.06.
				double error = Mth.clamp(flight.hoverY - player.getY(), -0.70D, 0.70D);
				y = y * 0.45D + error * HOVER_CORRECTION;
				// Tiny speeds snap to zero, so the player comes to rest instead of drifting by
				// very small amounts.
				if (Math.abs(y) < 0.012D) {
					y = 0.0D;
				}
				player.setShiftKeyDown(false);
			}
			// Example: from rest y becomes -0.18, and the next tick -0.18*0.76 - 0.18 = -0.3168,
			// until it reaches -0.95.
			case CONTROLLED_DESCENT -> y = Math.max(y - DIVE_ACCELERATION, DIVE_MAX_DOWN_SPEED);
			// Looking down lowers y by at most 0.35*0.035, about 0.012; looking up raises it by up
			// to 0.035.
			case FLYING, FAST_FLYING -> y += Math.max(look.y, -0.35D) * 0.035D;
			case LANDING -> {
				// Landing cuts horizontal speed to 62%, drops thrust and lets the player descend
				// no faster than 0.12 per tick.
				x *= 0.62D;
				z *= 0.62D;
				flight.thrustScale = 0.0D;
				y = Math.max(y, LANDING_MAX_DOWN_SPEED);
				player.setShiftKeyDown(false);
			}
		}

		double maxDown = flight.state == WingsFlightState.CONTROLLED_DESCENT ? DIVE_MAX_DOWN_SPEED : MAX_DOWN_SPEED;
		y = Mth.clamp(y, maxDown, MAX_UP_SPEED);

		Vec3 horizontal = new Vec3(x, 0.0D, z);
		// Scales horizontal speed down to 1.85 while keeping its direction.
		if (horizontal.length() > MAX_HORIZONTAL_SPEED) {
			horizontal = horizontal.normalize().scale(MAX_HORIZONTAL_SPEED);
			x = horizontal.x;
			z = horizontal.z;
		}

		player.setDeltaMovement(x, y, z);
		// Marks the velocity as changed, so the server sends the new motion to the client.
		player.hurtMarked = true;
		if (!player.onGround() && player.tickCount % 8 == 0) {
			spawnWingAir(player, flight.state);
		}
	}

	/**
	 * Samples every 0.25 blocks down to the given distance, and when the player looks down more
	 * than 0.20, also 0.8 blocks ahead along the look direction; a distance of 1.35 checks five
	 * offsets, 0.25 to 1.25.
	 */
	private static boolean hasGroundNear(Player player, double distance) {
		Vec3 look = player.getLookAngle();
		for (double yOffset = 0.25D; yOffset <= distance; yOffset += 0.25D) {
			if (isSolidBlockAt(player, player.getX(), player.getY() - yOffset, player.getZ())) {
				return true;
			}

			if (look.y < -0.20D && isSolidBlockAt(player, player.getX() + look.x * 0.80D, player.getY() - yOffset, player.getZ() + look.z * 0.80D)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isSolidBlockAt(Player player, double x, double y, double z) {
		BlockPos pos = BlockPos.containing(x, y, z);
		BlockState state = player.level().getBlockState(pos);
		// Only blocks that block motion count as ground.
		return state.blocksMotion();
	}

	private static void syncFlightState(Player player, FlightData flight) {
		if (!(player instanceof ServerPlayer serverPlayer)) {
			return;
		}

		// Unchanged state is re-sent at most every 5 ticks
		if (flight.lastSyncedState == flight.state && player.tickCount - flight.lastSyncTick < 5) {
			return;
		}

		flight.lastSyncedState = flight.state;
		flight.lastSyncTick = player.tickCount;
		WingsFlightStatePayload payload = new WingsFlightStatePayload(player.getUUID(), flight.state);
		// The set keeps the flyer from being sent the payload twice if it is also among the
		// tracking players.
		Set<ServerPlayer> recipients = new HashSet<>(PlayerLookup.tracking(player));
		recipients.add(serverPlayer);
		for (ServerPlayer recipient : recipients) {
			// Clients without this payload channel are skipped.
			if (ServerPlayNetworking.canSend(recipient, WingsFlightStatePayload.ID)) {
				ServerPlayNetworking.send(recipient, payload);
			}
		}
	}

	private static void playWingBeat(Player player, float pitch) {
		// No excluded player, so the flyer hears its own wing beats too.
		player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_DRAGON_FLAP, SoundSource.PLAYERS, 0.38F, pitch);
	}

	private static void spawnWingAir(Player player, WingsFlightState state) {
		if (!(player.level() instanceof ServerLevel world)) {
			return;
		}

		double speed = state == WingsFlightState.ASCENDING ? 0.022D : 0.012D;
		// Particles appear half a block behind the look direction and one block up.
		Vec3 pos = player.position().subtract(player.getLookAngle().scale(0.50D)).add(0.0D, 1.0D, 0.0D);
		world.sendParticles(ParticleTypes.END_ROD, pos.x, pos.y, pos.z, 2, 0.36D, 0.18D, 0.36D, speed);
	}

	private static final class FlightData {
		private WingsFlightState state = WingsFlightState.GROUNDED;
		/**
		 * Starts as null, so the first sync always sends.
		 */
		private WingsFlightState lastSyncedState;
		private boolean active;
		private boolean hoverLocked;
		private double hoverY;
		/**
		 * Kept between 0 and 1; it scales forward thrust in applyState.
		 */
		private double thrustScale;
		private int lastSyncTick;
	}

	/**
	 * Latest inputs from updateControls, plus the jump-hold counter that tick advances once per
	 * tick.
	 */
	private static final class ControlData {
		private boolean jumpDown;
		private boolean forwardDown;
		private boolean sprintDown;
		private boolean hoverTogglePressed;
		private int jumpHeldTicks;

		private void update(boolean jumpDown, boolean forwardDown, boolean sprintDown, boolean hoverTogglePressed) {
			this.jumpDown = jumpDown;
			this.forwardDown = forwardDown;
			this.sprintDown = sprintDown;
			// Kept until consumed so a press between ticks is not lost
			this.hoverTogglePressed |= hoverTogglePressed;
		}

		private void tickJumpHold() {
			// The count goes back to 0 on the first tick with jump up, so the takeoff hold has to
			// be continuous.
			this.jumpHeldTicks = this.jumpDown ? this.jumpHeldTicks + 1 : 0;
		}

		private boolean jumpDown() {
			return this.jumpDown;
		}

		private int jumpHeldTicks() {
			return this.jumpHeldTicks;
		}

		private boolean forwardDown() {
			return this.forwardDown;
		}

		private boolean sprintDown() {
			return this.sprintDown;
		}

		private boolean consumeHoverToggle() {
			boolean pressed = this.hoverTogglePressed;
			this.hoverTogglePressed = false;
			return pressed;
		}
	}
}
