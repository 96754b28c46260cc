// Stand-in for Minecraft's HumanoidModel: the body part that layers follow.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
	public final ModelPart body = new ModelPart();
}
