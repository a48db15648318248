package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Stand-in for Minecraft's RandomizableContainerBlockEntity.
public record RandomizableContainerBlockEntity(ItemStack[] items) implements BlockEntity, Container {
	/**
	 * Has no loot table to unpack, unlike Minecraft's.
	 */
	public RandomizableContainerBlockEntity() { this(new ItemStack[27]); clearContent(); }
}
