// Stand-in for Minecraft; Storage saves dirty data through its type's codec.
package net.minecraft.world.level.saveddata;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;

public abstract class SavedData {
	private boolean dirty;

	public void setDirty() { dirty = true; }

	public record Storage(Path folder, Map<SavedDataType<?>, SavedData> loaded) {
		public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
			return (T) loaded.computeIfAbsent(type, key -> {
				try {
					Path file = folder.resolve(type.id().path() + ".json");
					return Files.exists(file) ? type.codec().decode().apply(JsonParser.parseString(Files.readString(file))) : type.constructor().get();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
		}

		public void save() throws IOException {
			Files.createDirectories(folder);
			for (Map.Entry<SavedDataType<?>, SavedData> entry : loaded.entrySet()) {
				SavedDataType<SavedData> type = (SavedDataType<SavedData>) entry.getKey();
				// Writes JSON and never clears dirty; Minecraft writes NBT .dat files and clears
				// the flag.
				if (entry.getValue().dirty) Files.writeString(folder.resolve(type.id().path() + ".json"), type.codec().encode().apply(entry.getValue()).toString());
			}
		}
	}
}
