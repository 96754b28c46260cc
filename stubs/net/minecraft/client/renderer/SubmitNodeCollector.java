// Stand-in for Minecraft's SubmitNodeCollector: records each submitted model instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public final class SubmitNodeCollector {
	public final List<Submission> submissions = new ArrayList<>();

	/**
	 * This stub only records the call; Minecraft's version takes a model and render type and
	 * draws.
	 */
	public void submitModel(Identifier model, Identifier texture, String animation, int light, Matrix4f pose) {
		submissions.add(new Submission(model, texture, animation, light, new Matrix4f(pose)));
	}

	public record Submission(Identifier model, Identifier texture, String animation, int light, Matrix4f pose) {
	}
}
