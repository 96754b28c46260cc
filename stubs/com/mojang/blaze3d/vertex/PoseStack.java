// Stand-in for blaze3d's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public final class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Matrix4f());
	}

	/**
	 * The game's last() returns a Pose, not a matrix.
	 */
	public Matrix4f last() {
		return poses.peek();
	}

	public void pushPose() {
		poses.push(new Matrix4f(last()));
	}

	public void popPose() {
		poses.pop();
	}

	public void translate(float x, float y, float z) {
		last().translate(x, y, z);
	}

	public void scale(float x, float y, float z) {
		last().scale(x, y, z);
	}
}
