// Stand-in for GeckoLib's AnimationController: asks its handler which animation to play and works out the current clip.
package com.geckolib.animation;

import com.geckolib.animatable.GeoAnimatable;

import java.util.Map;
import java.util.function.Predicate;

public final class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final Predicate<AnimationController<T>> handler;
	private RawAnimation requested;
	private RawAnimation playing;
	private double startTick;

	public AnimationController(String name, int transitionTicks, Predicate<AnimationController<T>> handler) {
		this.name = name;
		this.handler = handler;
	}

	public boolean setAndContinue(RawAnimation animation) {
		requested = animation;
		return true;
	}

	/** The clip playing at this tick; clip lengths are in ticks. A changed animation starts again. */
	public String process(double tick, Map<String, Double> clipLengths) {
		if (!handler.test(this) || requested == null) {
			return null;
		}
		if (requested != playing) {
			playing = requested;
			startTick = tick;
		}
		double elapsed = tick - startTick;
		RawAnimation.Stage stage = null;
		for (RawAnimation.Stage next : playing.stages) {
			stage = next;
			Double length = clipLengths.get(stage.animation());
			if (length == null) {
				throw new IllegalStateException("Controller " + name + ": no animation " + stage.animation());
			}
			if (stage.times() < 0 || elapsed < length * stage.times()) {
				break;
			}
			elapsed -= length * stage.times();
		}
		return stage == null ? null : stage.animation();
	}
}
