// Stand-in for GeckoLib's AnimatableManager: the controllers of one animation instance.
package com.geckolib.animatable.manager;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.AnimationController;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableManager {
	public final List<AnimationController<?>> controllers = new ArrayList<>();

	public AnimatableManager(GeoAnimatable animatable) {
		animatable.registerControllers(controllers::add);
	}

	/**
	 * GeckoLib's registrar is a record, not this interface.
	 */
	public interface ControllerRegistrar {
		void add(AnimationController<?> controller);
	}
}
