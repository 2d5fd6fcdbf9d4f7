// Stand-in for Minecraft's net.minecraft.util.ARGB: packed colour helpers.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {}

    /** White at the given alpha, from 0 to 1. */
    public static int white(float alpha) {
        return ((int) (alpha * 255.0F) << 24) | 0xFFFFFF;
    }
}
