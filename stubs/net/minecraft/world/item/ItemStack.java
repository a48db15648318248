package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

// Stand-in for Minecraft's ItemStack.
public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Identifier item;
	private int count;

	public ItemStack(Identifier item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() { return count <= 0; }
	public ItemStack copy() { return new ItemStack(item, count); }
	public Identifier getItem() { return item; }
	public int getCount() { return count; }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }
	/**
	 * Fixed at 64; Minecraft's varies by item, such as 16 or 1.
	 */
	public int getMaxStackSize() { return 64; }
	public static boolean matches(ItemStack a, ItemStack b) { return a.toString().equals(b.toString()); }
	/**
	 * Stacks here carry no components.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item.equals(b.item); }
	@Override
	public String toString() { return isEmpty() ? "-" : item + "*" + count; }
}
