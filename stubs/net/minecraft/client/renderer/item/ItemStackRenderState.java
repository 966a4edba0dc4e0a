// Stand-in for Minecraft.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext.SubmitNodeCollector;
import org.joml.Matrix4f;

public class ItemStackRenderState {
	public String model;

	/**
	 * Records the draw instead of drawing; outlineColor is ignored.
	 */
	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
		collector.submits.add(new SubmitNodeCollector.Submit(new Matrix4f(poseStack.pose()), model, light, overlay));
	}
}
