package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

// Stand-in for Minecraft's ServerPlayer; the host replaces it to crouch or spectate.
public record ServerPlayer(UUID getUUID, ServerLevel level, Inventory getInventory, boolean isCrouching, boolean isSpectator) {
	public void sendSystemMessage(Component message) { System.out.println(message.style() + " " + message.text()); }
}
