// Stand-in for Minecraft's Options: the keys the mod reads.
package net.minecraft.client;

public final class Options {
	public final KeyMapping keyJump = new KeyMapping();
	public final KeyMapping keyUp = new KeyMapping();
	public final KeyMapping keySprint = new KeyMapping();
	public final KeyMapping keyShift = new KeyMapping();
}
