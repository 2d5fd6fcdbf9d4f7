// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot: where an item is held or worn.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, HEAD
}
