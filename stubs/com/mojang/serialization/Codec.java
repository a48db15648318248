package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

// Stand-in for DataFixerUpper's Codec.
public record Codec<A>(Function<A, JsonElement> encode, Function<JsonElement, A> decode) {
	/**
	 * Encodes straight to Gson and throws on bad input; real codecs use DynamicOps and report
	 * DataResult errors.
	 */
	public static final Codec<Boolean> BOOL = new Codec<>(JsonPrimitive::new, JsonElement::getAsBoolean);
	public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);

	public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return new Codec<>(map -> {
			JsonObject json = new JsonObject();
			map.forEach((key, value) -> json.add(keys.encode.apply(key).getAsString(), values.encode.apply(value)));
			return json;
		}, json -> json.getAsJsonObject().entrySet().stream().collect(Collectors.toMap(e -> keys.decode.apply(new JsonPrimitive(e.getKey())), e -> values.decode.apply(e.getValue()))));
	}

	public RecordCodecBuilder<Object, A> fieldOf(String name) { return new RecordCodecBuilder<>(name, this, null); }
}
