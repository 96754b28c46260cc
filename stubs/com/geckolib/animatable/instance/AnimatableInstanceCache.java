// Stand-in for GeckoLib's instance cache: one animation manager per instance id.
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.manager.AnimatableManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Final and concrete here; GeckoLib's cache is abstract.
 */
public final class AnimatableInstanceCache {
	private final GeoAnimatable animatable;
	private final Map<Long, AnimatableManager> managers = new HashMap<>();

	public AnimatableInstanceCache(GeoAnimatable animatable) {
		this.animatable = animatable;
	}

	public AnimatableManager getManagerForId(long instanceId) {
		return managers.computeIfAbsent(instanceId, id -> new AnimatableManager(animatable));
	}
}
