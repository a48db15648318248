package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;

// Stand-in for Fabric API's UseBlockCallback.
public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = new Event<>();
	/**
	 * Fabric's takes Player, Level and an InteractionHand.
	 */
	InteractionResult interact(ServerPlayer player, ServerLevel world, Object hand, BlockHitResult hitResult);
}
