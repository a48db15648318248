package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Stand-in for Brigadier's CommandDispatcher.
public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

	public int execute(String line, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> node = root;
		// Matches literal words only; Brigadier also parses arguments and checks each node's
		// requirement.
		for(String word : line.split(" ")) if(node != null) node = node.children().get(word);
		if(node == null || node.command() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
		return node.command().run(new CommandContext<>(source));
	}
}
