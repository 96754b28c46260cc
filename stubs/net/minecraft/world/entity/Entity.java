// Stand-in for Minecraft's Entity: position, rotation, velocity and a simple move with gravity, drag and ground collision.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final UUID uuid;
	private final Level level;
	private double x;
	private double y;
	private double z;
	private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
	private boolean onGround;
	private boolean shiftKeyDown;
	public float xRot;
	public float yRot;
	public double fallDistance;
	public int tickCount;
	public boolean hurtMarked;

	protected Entity(UUID uuid, Level level) {
		this.uuid = uuid;
		this.level = level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Level level() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z) {
		deltaMovement = new Vec3(x, y, z);
	}

	public boolean onGround() {
		return onGround;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isUnderWater() {
		return level.getBlockState(BlockPos.containing(x, y + 1.62D, z)) == BlockState.WATER;
	}

	public boolean isInLava() {
		return level.getBlockState(BlockPos.containing(x, y, z)) == BlockState.LAVA
				|| level.getBlockState(BlockPos.containing(x, y + 1.0D, z)) == BlockState.LAVA;
	}

	/** The unit vector the entity faces: yaw 0 looks along +z, pitch 90 straight down. */
	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(yRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	protected double getGravity() {
		return 0.08D;
	}

	/** Moves by the velocity, landing on the first block below that blocks motion, then applies gravity and drag. */
	public void tick() {
		tickCount++;
		Vec3 velocity = deltaMovement;
		double newY = y + velocity.y;
		double newVelocityY = velocity.y;
		onGround = false;
		if (velocity.y <= 0.0D) {
			// Only blocks straight below the destination are tested, as whole cubes; the game
			// collides the full bounding box on every axis, walls and ceilings included.
			for (int blockY = (int) Math.ceil(y) - 1; blockY >= Math.floor(newY); blockY--) {
				if (level.getBlockState(BlockPos.containing(x + velocity.x, blockY, z + velocity.z)).blocksMotion()) {
					newY = blockY + 1;
					newVelocityY = 0.0D;
					onGround = true;
					break;
				}
			}
		}
		if (newY < y) {
			fallDistance += y - newY;
		}
		setPos(x + velocity.x, newY, z + velocity.z);
		if (onGround && fallDistance > 0.0D) {
			causeFallDamage(fallDistance, 1.0F, new DamageSource("fall"));
			fallDistance = 0.0D;
		}
		if (level.getBlockState(BlockPos.containing(x, y, z)) == BlockState.WATER) {
			fallDistance = 0.0D;
		}
		// Horizontal drag stays 0.91 even on the ground here; the game also multiplies by the
		// block's friction there, 0.6 for most blocks.
		deltaMovement = new Vec3(velocity.x * 0.91D, (newVelocityY - getGravity()) * 0.98D, velocity.z * 0.91D);
	}

	public abstract boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource);
}
