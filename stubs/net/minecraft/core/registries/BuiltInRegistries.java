package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;

// Stand-in for Minecraft's BuiltInRegistries; a stand-in item is its id.
public interface BuiltInRegistries {
	Registry ITEM = new Registry();

	record Registry() {
		public Identifier getKey(Identifier item) { return item; }
	}
}
