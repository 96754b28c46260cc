// Stand-in for Minecraft's Level: a map of block positions to block states, its players, and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<Player> players = new ArrayList<>();
	public final List<Identifier> sounds = new ArrayList<>();

	public abstract boolean isClientSide();

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	public void playSound(Entity except, double x, double y, double z, Identifier sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}

	public List<Player> players() {
		return players;
	}
}
