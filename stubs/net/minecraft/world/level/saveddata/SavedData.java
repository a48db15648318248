package net.minecraft.world.level.saveddata;

// Stand-in for Minecraft's SavedData.
public class SavedData {
	public boolean dirty;
	public void setDirty() { dirty = true; }
}
