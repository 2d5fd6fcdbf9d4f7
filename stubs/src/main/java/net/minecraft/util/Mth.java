// Stand-in for Minecraft's net.minecraft.util.Mth: maths helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
