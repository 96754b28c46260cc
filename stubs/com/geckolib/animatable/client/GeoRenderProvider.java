// Stand-in for GeckoLib's GeoRenderProvider; of() is GeckoLib's item path, asking each item once.
package com.geckolib.animatable.client;

import com.geckolib.animatable.GeoItem;
import com.geckolib.renderer.GeoItemRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public interface GeoRenderProvider {
	Map<GeoItem, GeoRenderProvider> PROVIDERS = new HashMap<>();

	GeoItemRenderer<?> getGeoItemRenderer();

	static GeoRenderProvider of(GeoItem item) {
		return PROVIDERS.computeIfAbsent(item, key -> {
			AtomicReference<GeoRenderProvider> provider = new AtomicReference<>();
			key.createGeoRenderer(provider::set);
			return provider.get();
		});
	}
}
