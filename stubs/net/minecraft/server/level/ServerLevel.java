package net.minecraft.server.level;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

// Stand-in for Minecraft's ServerLevel.
public record ServerLevel(MinecraftServer getServer, DimensionDataStorage getDataStorage, Map<BlockPos, BlockState> states, Map<BlockPos, BlockEntity> entities) {
	public boolean isClientSide() { return false; }
	/**
	 * Unset positions give null here, not Minecraft's air state.
	 */
	public BlockState getBlockState(BlockPos pos) { return states.get(pos); }
	public BlockEntity getBlockEntity(BlockPos pos) { return entities.get(pos); }
}
