// Stand-in for GeckoLib's RawAnimation: clips in order, each played some times or looped.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	public final List<Stage> stages = new ArrayList<>();

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlayXTimes(String animation, int times) {
		stages.add(new Stage(animation, times));
		return this;
	}

	public RawAnimation thenLoop(String animation) {
		return thenPlayXTimes(animation, -1);
	}

	/** A negative count loops. */
	public record Stage(String animation, int times) {
	}
}
