package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.function.*;

// Stand-in for DataFixerUpper's RecordCodecBuilder.
public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
	public <P> RecordCodecBuilder<P, F> forGetter(Function<P, F> getter) { return new RecordCodecBuilder<>(name, codec, getter); }
	private void write(O value, JsonObject json) { json.add(name, codec.encode().apply(getter.apply(value))); }
	private F read(JsonElement json) { return codec.decode().apply(json.getAsJsonObject().get(name)); }

	public record Instance<O>() {
		/**
		 * Handles exactly two fields; DataFixerUpper groups up to sixteen, returning a product
		 * rather than a BiFunction.
		 */
		public <A, B> BiFunction<Object, BiFunction<A, B, O>, Codec<O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
			return (instance, constructor) -> new Codec<>(value -> {
				JsonObject json = new JsonObject();
				a.write(value, json);
				b.write(value, json);
				return json;
			}, json -> constructor.apply(a.read(json), b.read(json)));
		}
	}
}
