// Stand-in for Fabric API and the game's fuel table, built by firing BUILD.
package net.fabricmc.fabric.api.registry;

import java.util.*;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.Item;

public class FuelValueEvents {
	public static final Event<BuildCallback> BUILD = new Event<>(BuildCallback.class);

	public interface BuildCallback { void build(FuelValues builder, Context context); }
	public record Context(int baseSmeltTime) {}

	public static class FuelValues {
		private final Map<Item, Integer> burnTimes = new HashMap<>();

		public static FuelValues build() {
			FuelValues values = new FuelValues();
			// Holds only what listeners add, with no vanilla fuels; the base smelt time is fixed
			// at 200.
			BUILD.invoker().build(values, new Context(200));
			return values;
		}

		public void add(Item item, int ticks) { burnTimes.put(item, ticks); }
		public int burnDuration(Item item) { return burnTimes.getOrDefault(item, 0); }
	}
}
