// Stand-in for Minecraft's KeyMapping: held state and the presses not yet consumed.
package net.minecraft.client;

public final class KeyMapping {
	private boolean down;
	private int clickCount;

	public boolean isDown() {
		return down;
	}

	public void setDown(boolean down) {
		if (down && !this.down) {
			clickCount++;
		}
		this.down = down;
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}
}
