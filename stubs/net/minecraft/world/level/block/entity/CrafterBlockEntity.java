package net.minecraft.world.level.block.entity;

// Stand-in for Minecraft's CrafterBlockEntity.
public interface CrafterBlockEntity extends BlockEntity {}
