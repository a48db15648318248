package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.Map;
import net.minecraft.world.level.saveddata.*;

// Stand-in for Minecraft's DimensionDataStorage; each saved data is a JSON file in the world folder.
public record DimensionDataStorage(Path folder, Map<SavedDataType<?>, SavedData> cache) {
	/**
	 * Minecraft saves these as NBT, not JSON.
	 */
	private Path file(SavedDataType<?> type) { return folder.resolve(type.id().path() + ".json"); }
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) cache.computeIfAbsent(type, key -> {
			try {
				// The dataFixType is ignored; Minecraft upgrades old saved data before decoding.
				return Files.exists(file(type)) ? type.codec().decode().apply(JsonParser.parseString(Files.readString(file(type)))) : type.constructor().get();
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	public void save() throws IOException {
		Files.createDirectories(folder);
		for(var entry : cache.entrySet()) {
			if(entry.getValue().dirty) {
				Files.writeString(file(entry.getKey()), ((SavedDataType) entry.getKey()).codec().encode().apply(entry.getValue()).toString());
				entry.getValue().dirty = false;
			}
		}
	}
}
