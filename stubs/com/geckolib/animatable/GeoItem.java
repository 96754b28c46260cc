// Stand-in for GeckoLib's GeoItem.
package com.geckolib.animatable;

import com.geckolib.animatable.client.GeoRenderProvider;

import java.util.function.Consumer;

public interface GeoItem extends GeoAnimatable {
	/** Hands GeckoLib the item's render provider; without one the item has no GeckoLib renderer. */
	default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
	}
}
