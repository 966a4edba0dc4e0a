/*
 * Connects the acorn client code to its hooks. Removal packets update ClientAcornState, a
 * disconnect clears it, the end of each client tick drives the periodic scan, and level rendering
 * draws the acorns.
 */
package com.alex.dynamicacorns.client;

import com.alex.dynamicacorns.AcornRemovedPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;

public class DynamicAcornsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(
			AcornRemovedPayload.TYPE,
			(payload, context) -> context.client().execute(() -> ClientAcornState.markRemoved(payload.packedPos()))
		);
		// Clearing on disconnect stops removed positions from one world from hiding acorns in the
		// next.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientAcornState.clear());
		ClientTickEvents.END_CLIENT_TICK.register(AcornLeafScanner::tick);
		LevelRenderEvents.COLLECT_SUBMITS.register(AcornLeafRenderer::render);
	}
}
