/*
 * Draws an acorn item model at each leaf position the scanner reports, once per frame. render
 * first lets the scanner rescan if needed, then resolves the acorn item model into one shared
 * render state. For each visible acorn it moves the pose to the acorn's position relative to the
 * camera, turns it by the spot's yaw and then its pitch, scales it, and submits that same state.
 */
package com.alex.dynamicacorns.client;

import com.alex.dynamicacorns.AcornSpot;
import com.alex.dynamicacorns.DynamicAcornsMod;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class AcornLeafRenderer {
	/**
	 * A fixed packed light value is passed to every submit, so acorns do not take the world light
	 * at their own block.
	 */
	private static final int SOFT_LIGHT = 0x00C000C0;
	private static final ItemStack ACORN_STACK = new ItemStack(DynamicAcornsMod.ACORN);
	/**
	 * Refilled by updateForTopItem at the start of each render call and then reused for every
	 * acorn in that frame.
	 */
	private static final ItemStackRenderState ACORN_RENDER_STATE = new ItemStackRenderState();

	private AcornLeafRenderer() {
	}

	public static void render(LevelRenderContext context) {
		Minecraft minecraft = Minecraft.getInstance();
		ClientLevel level = minecraft.level;

		if (level == null || minecraft.player == null) {
			return;
		}
		// Rescans the area at once when the cached list is empty, has never been filled, or the
		// player has moved past the movedFarEnough limits.
		AcornLeafScanner.ensureScanned(minecraft);

		minecraft.getItemModelResolver().updateForTopItem(
			ACORN_RENDER_STATE,
			ACORN_STACK,
			ItemDisplayContext.FIXED,
			level,
			null,
			0
		);

		PoseStack poseStack = context.poseStack();
		Vec3 camera = context.levelState().cameraRenderState.pos;

		for (AcornLeafScanner.VisibleAcorn acorn : AcornLeafScanner.visibleAcorns()) {
			AcornSpot spot = acorn.spot();
			double x = acorn.x() + spot.x();
			double y = acorn.y() + spot.y();
			double z = acorn.z() + spot.z();
			poseStack.pushPose();
			// Positions are made relative to the camera. For example, an acorn at x=100.5 seen
			// from a camera at x=98 is drawn at 2.5.
			poseStack.translate(x - camera.x, y - camera.y, z - camera.z);
			// The order is yaw about Y, then pitch about X, then a uniform scale, all applied
			// inside this push/pop pair so nothing carries over to the next acorn.
			poseStack.mulPose(Axis.YP.rotationDegrees(spot.yaw()));
			poseStack.mulPose(Axis.XP.rotationDegrees(spot.pitch()));
			poseStack.scale(spot.scale(), spot.scale(), spot.scale());
			ACORN_RENDER_STATE.submit(poseStack, context.submitNodeCollector(), SOFT_LIGHT, OverlayTexture.NO_OVERLAY, 0);
			poseStack.popPose();
		}
	}

}
