// Stand-in for Minecraft's net.minecraft.world.level.storage.ValueInput: where saved values are read.
package net.minecraft.world.level.storage;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    boolean getBooleanOr(String key, boolean fallback);

    String getStringOr(String key, String fallback);
}
