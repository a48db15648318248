package net.minecraft.core;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.UUID;

// Stand-in for Minecraft's UUIDUtil.
public interface UUIDUtil {
	/**
	 * Bad strings throw here; Minecraft's codec reports an error result.
	 */
	Codec<UUID> STRING_CODEC = new Codec<>(uuid -> new JsonPrimitive(uuid.toString()), json -> UUID.fromString(json.getAsString()));
}
