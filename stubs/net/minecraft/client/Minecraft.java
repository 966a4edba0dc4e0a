// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.google.gson.*;
import java.io.InputStreamReader;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel level;
	public Player player;

	public static Minecraft getInstance() { return INSTANCE; }
	public static JsonObject readJson(String resource) { return JsonParser.parseReader(new InputStreamReader(Minecraft.class.getResourceAsStream(resource))).getAsJsonObject(); }
	public ItemModelResolver getItemModelResolver() { return new ItemModelResolver(); }
	/**
	 * Runs the task at once; the real client defers tasks sent from other threads to its main
	 * thread.
	 */
	public void execute(Runnable task) { task.run(); }
	public void tick(int ticks) { for (int tick = 0; tick < ticks; tick++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }

	public LevelRenderContext.SubmitNodeCollector renderFrame() {
		BlockPos pos = player.blockPosition();
		// The camera sits at the player's block corner rather than at eye height.
		LevelRenderContext context = new LevelRenderContext(new Vec3(pos.getX(), pos.getY(), pos.getZ()));
		LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(context);
		return context.submitNodeCollector();
	}

	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
		level = null;
		player = null;
	}

	public static class ItemModelResolver {
		public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, Player owner, int seed) {
			Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
			state.model = readJson("/assets/" + id.namespace() + "/items/" + id.path() + ".json").getAsJsonObject("model").get("model").getAsString();
		}
	}
}
