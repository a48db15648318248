package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

// Stand-in for Minecraft's ServerGamePacketListenerImpl.
public record ServerGamePacketListenerImpl(ServerPlayer getPlayer) {}
