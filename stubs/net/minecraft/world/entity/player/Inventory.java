package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Stand-in for Minecraft's Inventory.
public record Inventory(ItemStack[] items) implements Container {
	/**
	 * Takes no owner, unlike Minecraft's Inventory, whose constructor requires a Player.
	 */
	public Inventory() { this(new ItemStack[41]); clearContent(); }
}
