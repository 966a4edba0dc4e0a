// Stand-in for DataFixerUpper: values to plain JSON data (Gson) and back.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.List;
import java.util.function.Function;

/**
 * No DataResult: bad data throws, where DataFixerUpper returns an error result.
 */
public record Codec<A>(Function<A, JsonElement> encode, Function<JsonElement, A> decode) {
	public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);

	public Codec<List<A>> listOf() {
		return new Codec<>(values -> values.stream().map(encode).collect(JsonArray::new, JsonArray::add, JsonArray::addAll),
				data -> data.getAsJsonArray().asList().stream().map(decode).toList());
	}

	public <S> Codec<S> xmap(Function<A, S> to, Function<S, A> from) { return new Codec<>(from.andThen(encode), decode.andThen(to)); }
}
