package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.level.ServerPlayer;

// Stand-in for Minecraft's CommandSourceStack; a null player is the console.
public record CommandSourceStack(ServerPlayer player) {
	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if(player == null) throw new CommandSyntaxException("A player is required to run this command");
		return player;
	}
}
