// Stand-in for Minecraft's BlockState: the few blocks the stand-in world holds.
package net.minecraft.world.level.block.state;

public enum BlockState {
	AIR,
	STONE,
	WATER,
	LAVA;

	public boolean blocksMotion() {
		return this == STONE;
	}
}
