// Stand-in for Minecraft's net.minecraft.core.BlockPos: the block an entity stands in.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
