package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

// Stand-in for Fabric API's CommandRegistrationCallback.
public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>();
	/**
	 * Both trailing parameters are untyped Object here, unlike Fabric's.
	 */
	void register(CommandDispatcher<CommandSourceStack> dispatcher, Object registryAccess, Object environment);
}
