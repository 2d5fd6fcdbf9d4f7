// Stand-in for Minecraft's net.minecraft.world.entity.EntitySpawnReason: why an entity was made.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    TRIGGERED
}
