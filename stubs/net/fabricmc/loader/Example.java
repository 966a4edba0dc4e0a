// The stand-in's example run: Fabric Loader's part, then the game's on a world of its own.
package net.fabricmc.loader;

import com.alex.dynamicacorns.*;
import com.alex.dynamicacorns.client.*;
import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.registry.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;

public class Example {
	private static boolean loaded;

	// Main entrypoints first, then client ones; once per run.
	public static void loadMods() throws ReflectiveOperationException {
		if (loaded) return;
		loaded = true;
		JsonObject entrypoints = Minecraft.readJson("/fabric.mod.json").getAsJsonObject("entrypoints");
		for (String side : List.of("main", "client")) {
			// Each entry is read as a bare class name, and a side missing from fabric.mod.json
			// gives null here; Fabric Loader also accepts field and method references and treats a
			// missing side as empty.
			for (JsonElement name : entrypoints.getAsJsonArray(side)) {
				Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
				if (entrypoint instanceof ModInitializer mod) mod.onInitialize(); else ((ClientModInitializer) entrypoint).onInitializeClient();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		loadMods();
		System.out.println(DynamicAcornsMod.ACORN.getDescriptionId() + ": fuel " + FuelValueEvents.FuelValues.build().burnDuration(DynamicAcornsMod.ACORN) + " ticks, compost chance " + CompostableRegistry.INSTANCE.get(DynamicAcornsMod.ACORN));
		Path world = Files.createTempDirectory("acorn-world");
		MinecraftServer server = new MinecraftServer(world);
		ServerLevel level = server.overworld();
		for (int i = 0; i < 17 * 17; i++) level.setBlock(new BlockPos(i / 17 - 8, 67, i % 17 - 8), Blocks.OAK_LEAVES.defaultBlockState());
		ServerPlayer player = new ServerPlayer(new BlockPos(0, 64, 0));
		server.join(player);
		Minecraft.getInstance().tick(3);
		List<BlockPos> acorns = AcornLeafScanner.visibleAcorns().stream().map(acorn -> BlockPos.of(acorn.packedPos())).toList();
		System.out.println("visible acorns " + acorns + ", draws " + Minecraft.getInstance().renderFrame().submits.size());
		for (int click = 0; click < 2; click++) System.out.println("right-click: " + UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new UseBlockCallback.BlockHitResult(acorns.get(0))));
		level.destroyBlock(acorns.get(1), player);
		System.out.println("inventory slot 0 holds " + player.getInventory().getItem(0).getCount() + "; broken, dropped " + level.items + "; sounds " + level.sounds);
		System.out.println("client told of " + acorns.stream().filter(pos -> ClientAcornState.isRemoved(pos.asLong())).toList() + "; draws " + Minecraft.getInstance().renderFrame().submits);
		server.stop();
		System.out.println("harvested after restart " + Arrays.stream(AcornHarvestState.get(new MinecraftServer(world)).removedPositions()).mapToObj(BlockPos::of).toList());
	}
}
