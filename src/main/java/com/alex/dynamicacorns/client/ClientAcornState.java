/*
 * Client-side memory, keyed by packed block position, of acorns the server reported as removed and
 * of spot placements already worked out. markRemoved updates the removed set, the spot cache and
 * the scanner's list together. clear resets both maps and the scanner.
 */
package com.alex.dynamicacorns.client;

import com.alex.dynamicacorns.AcornSpot;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

public final class ClientAcornState {
	private static final LongSet REMOVED_ACORNS = new LongOpenHashSet();
	private static final Long2ObjectOpenHashMap<AcornSpot> ACORN_SPOTS = new Long2ObjectOpenHashMap<>();

	private ClientAcornState() {
	}

	public static boolean isRemoved(long packedPos) {
		return REMOVED_ACORNS.contains(packedPos);
	}

	public static void markRemoved(long packedPos) {
		REMOVED_ACORNS.add(packedPos);
		ACORN_SPOTS.remove(packedPos);
		AcornLeafScanner.remove(packedPos);
	}

	public static AcornSpot spot(long packedPos) {
		return ACORN_SPOTS.get(packedPos);
	}

	public static void rememberSpot(long packedPos, AcornSpot spot) {
		// Keeps the first spot stored for a position, so a later call cannot move an acorn that is
		// already placed.
		ACORN_SPOTS.putIfAbsent(packedPos, spot);
	}

	public static void clear() {
		REMOVED_ACORNS.clear();
		ACORN_SPOTS.clear();
		AcornLeafScanner.clear();
	}
}
