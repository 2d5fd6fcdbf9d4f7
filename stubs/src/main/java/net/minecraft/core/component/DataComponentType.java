// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType: a named component slot.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
