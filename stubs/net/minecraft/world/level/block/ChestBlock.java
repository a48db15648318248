package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;

// Stand-in for Minecraft's ChestBlock; stand-in chests are single.
public class ChestBlock extends Block {
	/**
	 * Ignores double chests and blocking, which Minecraft's honors.
	 */
	public static Container getContainer(Object block, Object state, ServerLevel level, BlockPos pos, boolean ignoreBlocked) {
		return (Container) level.getBlockEntity(pos);
	}
}
