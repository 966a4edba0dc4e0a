// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Blocks.Block block, Map<Property<?>, Object> values) {
	public record Property<T>(String name) {}
	public boolean is(Blocks.Block other) { return block == other; }
	public boolean isAir() { return block == Blocks.AIR; }
	/**
	 * Unknown property gives null here; Minecraft throws.
	 */
	public <T> T getValue(Property<T> property) { return (T) values.get(property); }
}
