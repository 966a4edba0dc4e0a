/*
 * Checks the acorn mod end to end: each test starts a new server on its own temporary world
 * folder, joins one player whom the shared static client plays, and finds oak leaves that can bear
 * an acorn. Harvests go through the UseBlockCallback invoker or ServerLevel.destroyBlock. Results
 * are read from the player's inventory, the level's recorded items and sounds, AcornHarvestState
 * on the server, and ClientAcornState and AcornLeafScanner on the client. Client state is static
 * and outlives a test, so setup disconnects before anything else.
 */
package com.alex.dynamicacorns;

import static com.alex.dynamicacorns.DynamicAcornLogic.*;
import static com.alex.dynamicacorns.DynamicAcornsMod.ACORN;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alex.dynamicacorns.client.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.registry.*;
import net.fabricmc.loader.Example;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DynamicAcornsTest {
	static final Minecraft CLIENT = Minecraft.getInstance();
	static final BlockState OAK = Blocks.OAK_LEAVES.defaultBlockState();
	/**
	 * A new folder for each test; stop saves harvest data under it, and a second server on the
	 * same folder loads it back.
	 */
	@TempDir
	Path world;
	MinecraftServer server;
	ServerLevel level;
	/**
	 * Stands at 0,64,0, so renderFrame puts the camera at that block and drawn poses are offsets
	 * from it, hence the minus 64 on y below.
	 */
	ServerPlayer player = new ServerPlayer(new BlockPos(0, 64, 0));
	BlockPos leaf;

	@BeforeEach
	void join() throws ReflectiveOperationException {
		// Runs the mod's entrypoints only on the first call; later tests reuse those
		// registrations.
		Example.loadMods();
		// Clears the client state left by the previous test before the new server's join fills it
		// again.
		CLIENT.disconnect();
		server = new MinecraftServer(world);
		level = server.overworld();
		server.join(player);
		leaf = acornLeaf(0);
	}

	/**
	 * Walks a grid of 10 columns two blocks apart, starting at -10,66,-10 (i = 11 gives -8,66,-8),
	 * so placed leaves never touch one another's faces. A leaf that cannot bear an acorn is set
	 * back to air, and the nth one that can, counting from 0, is returned.
	 */
	BlockPos acornLeaf(int n) {
		for (int i = 0; ; i++) {
			BlockPos pos = new BlockPos(i % 10 * 2 - 10, 66, i / 10 * 2 - 10);
			level.setBlock(pos, OAK);
			if (!canHaveAcorn(level, pos, OAK)) level.setBlock(pos, Blocks.AIR.defaultBlockState());
			else if (n-- == 0) return pos;
		}
	}

	/**
	 * Goes through the event invoker, so the answer is the first listener result that is not PASS,
	 * else PASS.
	 */
	InteractionResult use(Level side, InteractionHand hand, BlockPos pos) {
		return UseBlockCallback.EVENT.invoker().interact(player, side, hand, new UseBlockCallback.BlockHitResult(pos));
	}

	/**
	 * Matches on packed longs because BlockPos here has no equals.
	 */
	static boolean visible(BlockPos pos) {
		return AcornLeafScanner.visibleAcorns().stream().anyMatch(acorn -> acorn.packedPos() == pos.asLong());
	}

	@Test
	void startRegistersTheAcornWithItsAssets() {
		assertEquals("dynamic_acorns:acorn", BuiltInRegistries.ITEM.getKey(ACORN).toString());
		String assets = "/assets/dynamic_acorns/";
		assertEquals("dynamic_acorns:item/acorn", Minecraft.readJson(assets + "models/item/acorn.json").getAsJsonObject("textures").get("layer0").getAsString());
		assertNotNull(getClass().getResource(assets + "textures/item/acorn.png"));
		assertEquals("Acorn", Minecraft.readJson(assets + "lang/en_us.json").get(ACORN.getDescriptionId()).getAsString());
	}

	@Test
	void acornBurnsForHalfTheBaseSmeltTime() {
		// The fuel table is built with a base smelt time of 200, so 100 is half of it.
		assertEquals(100, FuelValueEvents.FuelValues.build().burnDuration(ACORN));
	}

	@Test
	void acornComposts() {
		assertEquals(0.30F, CompostableRegistry.INSTANCE.get(ACORN));
	}

	// The client plays the second player.
	@Test
	void pickGivesTheAcornAndTellsTrackingPlayers() {
		server.join(new ServerPlayer(new BlockPos(5, 64, 5)));
		assertEquals(SUCCESS, use(level, MAIN_HAND, leaf));
		assertTrue(player.getInventory().getItem(0).is(ACORN));
		assertEquals(List.of(new ServerLevel.Sound(leaf, SoundEvents.ITEM_PICKUP)), level.sounds);
		assertTrue(AcornHarvestState.get(server).isRemoved(leaf));
		// The client is not the clicker, so this holds only because every tracking player is sent
		// the removal.
		assertTrue(ClientAcornState.isRemoved(leaf.asLong()));
	}

	@Test
	void pickFillsTheMainSlotsThenDrops() {
		player.getInventory().setItem(3, new ItemStack(ACORN, 63));
		use(level, MAIN_HAND, leaf);
		use(level, MAIN_HAND, acornLeaf(1));
		// The first acorn tops up slot 3 from 63 to 64; with that stack full, the second lands in
		// empty slot 0.
		assertEquals(List.of(1, 64), List.of(player.getInventory().getItem(0).getCount(), player.getInventory().getItem(3).getCount()));
		// With all 36 main slots full, the next acorn is dropped at the leaf's centre with a
		// pickup delay of 10.
		for (int slot = 0; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(ACORN, 64));
		BlockPos dropped = acornLeaf(2);
		use(level, MAIN_HAND, dropped);
		var drop = level.items.get(0);
		assertEquals(List.of(dropped.getX() + 0.5D, dropped.getY() + 0.5D, dropped.getZ() + 0.5D, 10), List.of(drop.x, drop.y, drop.z, drop.pickupDelay));
	}

	@Test
	void clicksThatHarvestNothing() {
		assertEquals(PASS, use(level, OFF_HAND, leaf));
		// A client-side click reports SUCCESS but gives nothing; the count of 1 checked below
		// comes only from the server click.
		assertEquals(SUCCESS, use(CLIENT.level, MAIN_HAND, leaf));
		// The air above the leaf bears no acorn.
		assertEquals(PASS, use(level, MAIN_HAND, leaf.relative(Direction.UP)));
		use(level, MAIN_HAND, leaf);
		// A second click on an already harvested leaf passes.
		assertEquals(PASS, use(level, MAIN_HAND, leaf));
		assertEquals(1, player.getInventory().getItem(0).getCount());
	}

	@Test
	void breakDropsOneAcornOnce() {
		BlockPos picked = acornLeaf(1);
		level.destroyBlock(leaf, player);
		assertTrue(AcornHarvestState.get(server).isRemoved(leaf));
		// The leaf is picked first, so breaking it afterwards must not drop a second acorn.
		use(level, MAIN_HAND, picked);
		level.destroyBlock(picked, player);
		// The one item is the first break's acorn; breaking the picked leaf adds none.
		assertEquals(1, level.items.size());
		assertTrue(level.items.get(0).stack.is(ACORN));
	}

	@Test
	void harvestedLeavesStayHarvestedAfterARestart() throws Exception {
		level.destroyBlock(leaf, player);
		server.stop();
		assertTrue(AcornHarvestState.get(new MinecraftServer(world)).isRemoved(leaf));
	}

	@Test
	void aJoiningPlayerIsToldEveryHarvestedLeaf() {
		// Disconnecting first empties the client's removal set, so only the join can fill it.
		CLIENT.disconnect();
		level.destroyBlock(leaf, player);
		server.join(player);
		assertTrue(ClientAcornState.isRemoved(leaf.asLong()));
	}

	@Test
	void aRemovalForgetsTheClientsAcornForGood() {
		// One tick runs the first scan, which lists the leaf.
		CLIENT.tick(1);
		assertTrue(visible(leaf));
		level.destroyBlock(leaf, player);
		// Putting an oak leaf back at the harvested spot does not bring the acorn back.
		level.setBlock(leaf, OAK);
		assertFalse(visible(leaf));
		// Nine more ticks reach the next scan, and the leaf still stays hidden.
		CLIENT.tick(9);
		assertFalse(visible(leaf));
	}

	@Test
	void disconnectClearsTheClient() {
		BlockPos shown = acornLeaf(1);
		level.destroyBlock(leaf, player);
		CLIENT.tick(1);
		CLIENT.disconnect();
		assertFalse(ClientAcornState.isRemoved(leaf.asLong()));
		assertNull(ClientAcornState.spot(shown.asLong()));
		assertTrue(AcornLeafScanner.visibleAcorns().isEmpty());
	}

	@Test
	void scanListsNewAcornsOnTickIntervalsOrAfterALongMove() {
		CLIENT.tick(1);
		BlockPos later = acornLeaf(1);
		// Nine ticks in all, not yet enough for a rescan.
		CLIENT.tick(8);
		// A move of 8 blocks is too short for the frame to rescan.
		player.setPos(new BlockPos(0, 72, 0));
		CLIENT.renderFrame();
		assertFalse(visible(later));
		// The tenth tick rescans and lists the leaf placed after the first scan.
		CLIENT.tick(1);
		assertTrue(visible(later));
		BlockPos moved = acornLeaf(2);
		// A move of 9 blocks makes the next frame rescan.
		player.setPos(new BlockPos(0, 63, 0));
		CLIENT.renderFrame();
		assertTrue(visible(moved));
	}

	@Test
	void aFrameDrawsEachVisibleAcornAtItsSpot() {
		AcornSpot spot = spotFor(level, leaf);
		var submit = CLIENT.renderFrame().submits.get(0);
		// The model comes from the item's items JSON; the overlay equals
		// OverlayTexture.NO_OVERLAY.
		assertEquals(List.of("dynamic_acorns:item/acorn", 0x00C000C0, 10 << 16), List.of(submit.model(), submit.light(), submit.overlay()));
		// Leaf position plus spot offset minus the camera at 0,64,0, then yaw about Y, pitch about
		// X, then scale; for example, a leaf at y 66 with spot y 0.5 lands at y 2.5.
		Matrix4f expected = new Matrix4f().translate((float) (leaf.getX() + spot.x()), (float) (leaf.getY() + spot.y() - 64), (float) (leaf.getZ() + spot.z()))
				.rotateY((float) Math.toRadians(spot.yaw())).rotateX((float) Math.toRadians(spot.pitch())).scale(spot.scale());
		assertTrue(expected.equals(submit.pose(), 1e-4F));
	}

	// 1014,66,0 would show an apple under its north face.
	@Test
	void onlyNaturalOakLeavesWithTheirAcornFaceOpenAndNoAppleShowAcorns() {
		// Persistent oak leaves and birch leaves bear no acorn.
		assertFalse(canHaveAcorn(level, leaf, new BlockState(Blocks.OAK_LEAVES, Map.of(LeavesBlock.PERSISTENT, true))));
		assertFalse(canHaveAcorn(level, leaf, Blocks.BIRCH_LEAVES.defaultBlockState()));
		AcornSpot spot = spotFor(level, leaf);
		// The same leaf always gives the same spot.
		assertEquals(spot, spotFor(level, leaf));
		// Filling the block on the spot's face closes that face, so the leaf loses its acorn.
		level.setBlock(leaf.relative(spot.face()), OAK);
		assertFalse(canHaveAcorn(level, leaf, OAK));
		assertSame(AcornSpot.NONE, spotFor(level, leaf));
		BlockPos apple = new BlockPos(1014, 66, 0);
		level.setBlock(apple, OAK);
		assertFalse(canHaveAcorn(level, apple, OAK));
		// Covering the north face hides the apple, so an acorn is allowed.
		level.setBlock(apple.relative(Direction.NORTH), OAK);
		assertTrue(canHaveAcorn(level, apple, OAK));
	}
}
