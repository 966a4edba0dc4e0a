// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
	private final Map<Identifier, T> values = new LinkedHashMap<>();

	public static <T> T register(Registry<T> registry, ResourceKey<T> key, T value) {
		// A repeated id replaces the old value; Minecraft rejects duplicates.
		registry.values.put(key.location(), value);
		return value;
	}

	public T getValue(Identifier id) { return values.get(id); }

	public Identifier getKey(T value) {
		return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
