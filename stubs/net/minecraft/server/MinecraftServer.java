package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

// Stand-in for Minecraft's MinecraftServer.
public class MinecraftServer {
	/**
	 * Set by Main; Minecraft finds the overworld in its private level map.
	 */
	public ServerLevel overworld;
	public ServerLevel overworld() { return overworld; }
}
