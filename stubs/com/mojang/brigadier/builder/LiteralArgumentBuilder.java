package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.HashMap;
import java.util.Map;

// Stand-in for Brigadier's LiteralArgumentBuilder.
public record LiteralArgumentBuilder<S>(String name, Map<String, LiteralArgumentBuilder<S>> children, Command<S> command) {
	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name, new HashMap<>(), null); }

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		children.put(child.name, child);
		return this;
	}

	/**
	 * Returns a copy sharing children; Brigadier's sets the command on this builder.
	 */
	public LiteralArgumentBuilder<S> executes(Command<S> command) { return new LiteralArgumentBuilder<>(name, children, command); }
}
