package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

// Stand-in for Minecraft's Container.
public interface Container {
	ItemStack[] items();
	default int getContainerSize() { return items().length; }
	default ItemStack getItem(int slot) { return items()[slot]; }
	default void setItem(int slot, ItemStack stack) { items()[slot] = stack; }
	default void clearContent() { Arrays.fill(items(), ItemStack.EMPTY); }
	/**
	 * Does nothing here; real containers mark themselves for saving.
	 */
	default void setChanged() {}
}
