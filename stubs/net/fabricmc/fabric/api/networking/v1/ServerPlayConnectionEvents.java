package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

// Stand-in for Fabric API's ServerPlayConnectionEvents.
public interface ServerPlayConnectionEvents {
	Event<Join> JOIN = new Event<>();

	interface Join {
		/**
		 * Fabric types the sender as PacketSender, not Object.
		 */
		void onPlayReady(ServerGamePacketListenerImpl handler, Object sender, MinecraftServer server);
	}
}
