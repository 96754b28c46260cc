// Stand-in for Fabric Loader: a Java agent that bootstraps the real Mixin, applies the mods' mixin configs and runs their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInLoader {
	/** Throwables from transform(), which the JVM would swallow; tests fail when any is kept. */
	public static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());
	private static final List<String> MAIN = new ArrayList<>();
	private static final List<String> CLIENT = new ArrayList<>();
	static IMixinTransformer transformer;

	private StandInLoader() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
				// Here "mixins" must be present; Fabric Loader treats it as optional, while
				// getAsJsonArray gives null for a missing key.
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
				}
				JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
				// Both lists must be present and hold plain strings here; Fabric Loader lets
				// either be absent and also takes objects with a value and an adapter.
				entrypoints.getAsJsonArray("main").forEach(entry -> MAIN.add(entry.getAsString()));
				entrypoints.getAsJsonArray("client").forEach(entry -> CLIENT.add(entry.getAsString()));
			}
		}
		// One JVM holds server and client, so the client configs apply too.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || redefined != null || name == null) {
					return null;
				}
				try {
					String className = name.replace('/', '.');
					return transformer.transformClassBytes(className, className, bytes);
				} catch (Throwable throwable) {
					ERRORS.add(throwable);
					throwable.printStackTrace();
					return null;
				}
			}
		});
	}

	/** Called by the stand-in game as it starts: every main entrypoint, then every client one. */
	public static void runEntrypoints() throws ReflectiveOperationException {
		for (String name : MAIN) {
			((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
		}
		for (String name : CLIENT) {
			((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
		}
	}
}
