// Stand-in for Minecraft's ModelPart: a pivot in model units (1/16 block) and a rotation.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;

	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		poseStack.last().rotateZYX(zRot, yRot, xRot);
	}
}
