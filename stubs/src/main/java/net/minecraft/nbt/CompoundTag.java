// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: named values, read with a fallback.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CompoundTag implements ValueInput, ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * A value of another type gives the fallback here, while Minecraft's tag converts any stored
     * number, so a double 2.7 read by getIntOr gives 2.
     */
    private <T> T getOr(String key, Class<T> type, T fallback) {
        return type.isInstance(values.get(key)) ? type.cast(values.get(key)) : fallback;
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return getOr(key, Integer.class, fallback);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return getOr(key, Boolean.class, fallback);
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return getOr(key, String.class, fallback);
    }

    public double getDoubleOr(String key, double fallback) {
        return getOr(key, Double.class, fallback);
    }
}
