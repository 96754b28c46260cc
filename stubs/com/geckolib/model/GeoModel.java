// Stand-in for GeckoLib's GeoModel: names the model, texture and animation files, loaded from the class path.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public abstract class GeoModel<T extends GeoAnimatable> {
	private final Map<Identifier, Map<String, Double>> clipLengths = new HashMap<>();

	public abstract Identifier getModelResource(GeoRenderState renderState);

	public abstract Identifier getTextureResource(GeoRenderState renderState);

	public abstract Identifier getAnimationResource(T animatable);

	/** Each animation of the animatable's file and its length in ticks. */
	public Map<String, Double> getClipLengths(T animatable) {
		return clipLengths.computeIfAbsent(getAnimationResource(animatable), id -> {
			Map<String, Double> lengths = new HashMap<>();
			JsonObject animations = read(id, "geckolib/animations/", ".animation.json").getAsJsonObject("animations");
			animations.entrySet().forEach(entry -> {
				JsonObject animation = entry.getValue().getAsJsonObject();
				lengths.put(entry.getKey(), animation.has("animation_length") ? animation.get("animation_length").getAsDouble() * 20.0D : 0.0D);
			});
			return lengths;
		});
	}

	/** Fails when the model or the texture file is missing. */
	public void checkResources(GeoRenderState renderState) {
		read(getModelResource(renderState), "geckolib/models/", ".geo.json");
		find(getTextureResource(renderState), "", "");
	}

	private static JsonObject read(Identifier id, String folder, String suffix) {
		try (InputStream in = find(id, folder, suffix).openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	private static URL find(Identifier id, String folder, String suffix) {
		String path = "assets/" + id.namespace() + "/" + folder + id.path() + suffix;
		// Files are looked up on the class path here, while GeckoLib reads model, texture and
		// animation files through the game's resource manager, so resource packs can replace them
		// there.
		URL url = GeoModel.class.getClassLoader().getResource(path);
		if (url == null) {
			throw new IllegalStateException("Missing resource " + path);
		}
		return url;
	}
}
