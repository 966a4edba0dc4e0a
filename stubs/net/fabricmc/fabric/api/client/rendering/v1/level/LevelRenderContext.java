// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public record LevelRenderContext(PoseStack poseStack, LevelRenderState levelState, SubmitNodeCollector submitNodeCollector) {
	/**
	 * Only the camera position is filled in; the rest of the render state stays empty.
	 */
	public LevelRenderContext(Vec3 camera) {
		this(new PoseStack(), new LevelRenderState(), new SubmitNodeCollector());
		levelState.cameraRenderState.pos = camera;
	}

	public static class LevelRenderState { public final CameraRenderState cameraRenderState = new CameraRenderState(); }
	public static class CameraRenderState { public Vec3 pos; }
	public static class SubmitNodeCollector {
		public final List<Submit> submits = new ArrayList<>();
		public record Submit(Matrix4f pose, String model, int light, int overlay) {}
	}
}
