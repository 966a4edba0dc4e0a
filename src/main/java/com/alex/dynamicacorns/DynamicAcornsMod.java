/*
 * Mod entry point that registers the acorn item, its fuel and compost values, and the payload type
 * and join sync. It adds two ways to collect an acorn from a qualifying leaf: main-hand use, which
 * puts it into the inventory or drops it, and breaking the leaf, which drops it. Both go through
 * DynamicAcornLogic.canHaveAcorn and then AcornHarvestState.markRemoved, so each position yields
 * at most one acorn, and both push the removal to nearby clients.
 */
package com.alex.dynamicacorns;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DynamicAcornsMod implements ModInitializer {
	public static final String MOD_ID = "dynamic_acorns";
	/**
	 * Registered while the class is first loaded, which happens before onInitialize runs.
	 */
	public static final Item ACORN = registerItem("acorn");

	@Override
	public void onInitialize() {
		DynamicAcornNetworking.registerPayloads();
		registerAcornUses();
		registerPickHandler();
		registerBreakHandler();
		DynamicAcornNetworking.registerJoinSync();
	}

	private static void registerAcornUses() {
		// An acorn burns for half the base smelt time the fuel builder context supplies.
		FuelValueEvents.BUILD.register((builder, context) -> builder.add(
				ACORN,
				context.baseSmeltTime() / 2
		));

		// Composting an acorn has a 0.30 chance to raise the composter level.
		CompostableRegistry.INSTANCE.add(ACORN, 0.30F);
	}

	private static void registerPickHandler() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			if (hand != InteractionHand.MAIN_HAND) {
				return InteractionResult.PASS;
			}

			BlockPos pos = hitResult.getBlockPos();
			BlockState state = level.getBlockState(pos);
			if (!DynamicAcornLogic.canHaveAcorn(level, pos, state)) {
				return InteractionResult.PASS;
			}

			// The client only sees the hash test, so it reports success without knowing whether
			// the acorn was already taken; the server makes the real decision.
			if (level.isClientSide()) {
				return InteractionResult.SUCCESS;
			}

			ServerLevel serverLevel = (ServerLevel) level;
			AcornHarvestState harvestState = AcornHarvestState.get(serverLevel.getServer());
			// An already harvested position passes, so the use falls through to normal leaf
			// handling with no sound or item.
			if (!harvestState.markRemoved(pos.asLong())) {
				return InteractionResult.PASS;
			}

			ItemStack acorn = new ItemStack(ACORN);
			if (!insertIntoInventory(player, acorn)) {
				dropAcorn(serverLevel, pos);
			}
			serverLevel.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.35F, 1.4F);
			DynamicAcornNetworking.syncRemoved(serverLevel, pos);

			return InteractionResult.SUCCESS;
		});
	}

	private static void registerBreakHandler() {
		PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
			if (!(level instanceof ServerLevel serverLevel)) {
				return;
			}

			// The broken state comes from the event, and the face check looks at a neighbour, so
			// the test still works after the leaf is gone.
			if (!DynamicAcornLogic.canHaveAcorn(level, pos, state)) {
				return;
			}

			AcornHarvestState harvestState = AcornHarvestState.get(serverLevel.getServer());
			if (harvestState.markRemoved(pos.asLong())) {
				dropAcorn(serverLevel, pos);
				DynamicAcornNetworking.syncRemoved(serverLevel, pos);
			}
		});
	}

	// Only the 36 main inventory slots; armor and offhand are skipped.
	private static boolean insertIntoInventory(Player player, ItemStack stack) {
		Inventory inventory = player.getInventory();
		int normalSlots = Math.min(Inventory.INVENTORY_SIZE, inventory.getContainerSize());
		for (int slot = 0; slot < normalSlots; slot++) {
			ItemStack existing = inventory.getItem(slot);
			// Topping up an existing stack adds the whole count, which is one here, to a stack
			// that is below its maximum.
			if (existing.is(ACORN) && existing.getCount() < existing.getMaxStackSize()) {
				existing.grow(stack.getCount());
				inventory.setChanged();
				return true;
			}
		}

		for (int slot = 0; slot < normalSlots; slot++) {
			ItemStack existing = inventory.getItem(slot);
			if (existing.isEmpty()) {
				inventory.setItem(slot, stack);
				inventory.setChanged();
				return true;
			}
		}

		return false;
	}

	private static void dropAcorn(ServerLevel level, BlockPos leafPos) {
		// The drop spawns at the leaf's centre with the default pickup delay.
		ItemEntity item = new ItemEntity(
				level,
				leafPos.getX() + 0.5D,
				leafPos.getY() + 0.5D,
				leafPos.getZ() + 0.5D,
				new ItemStack(ACORN)
		);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
	}

	private static Item registerItem(String name) {
		// The properties carry the same key the registry entry uses.
		Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
		return Registry.register(
				BuiltInRegistries.ITEM,
				key,
				new Item(new Item.Properties().setId(key))
		);
	}
}
