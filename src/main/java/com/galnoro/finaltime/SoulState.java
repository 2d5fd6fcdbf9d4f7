/*
 * Writes a soul's counters, flags, death cause and killer name under fixed namespaced keys and
 * reads them back into a Loaded record. Save and load must share the same keys, since a renamed
 * key makes old data load as defaults.
 */
package com.galnoro.finaltime;

import java.util.Locale;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Save/load of a soul's state. Absent counters load as -1, the "not counting" value.
 */
public final class SoulState {
    private static final String KEY_RELEASE = "finaltime:release";
    private static final String KEY_REVIVE = "finaltime:revive";
    private static final String KEY_VENGEFUL = "finaltime:vengeful";
    private static final String KEY_VENGEANCE = "finaltime:vengeance";
    private static final String KEY_BURST = "finaltime:burst";
    private static final String KEY_CAUSE = "finaltime:cause";
    private static final String KEY_KILLER = "finaltime:killer";

    private SoulState() { }

    /**
     * Components follow the same order as the parameters of save.
     */
    public record Loaded(int releaseTicks, int reviveTicks, boolean vengeful, int vengeanceTicks,
                         boolean burstSpawned, DeathCause cause, String killerName) { }

    public static void save(ValueOutput out, int releaseTicks, int reviveTicks, boolean vengeful,
                            int vengeanceTicks, boolean burstSpawned,
                            DeathCause cause, String killerName) {
        out.putInt(KEY_RELEASE, releaseTicks);
        out.putInt(KEY_REVIVE, reviveTicks);
        out.putBoolean(KEY_VENGEFUL, vengeful);
        out.putInt(KEY_VENGEANCE, vengeanceTicks);
        out.putBoolean(KEY_BURST, burstSpawned);
        // The cause is stored by its serialized name, so load only recovers it when that name,
        // upper-cased, equals an enum constant name.
        out.putString(KEY_CAUSE, cause.getSerializedName());
        // A null killer is written as an empty string, the same value load returns for a missing
        // killer.
        out.putString(KEY_KILLER, killerName == null ? "" : killerName);
    }

    public static Loaded load(ValueInput in) {
        // Unknown/absent cause values load as UNKNOWN.
        String causeName = in.getStringOr(KEY_CAUSE, DeathCause.UNKNOWN.getSerializedName());
        DeathCause cause;
        try {
            // Locale.ROOT keeps upper-casing the same under any default locale, such as Turkish
            // with its dotted i.
            cause = DeathCause.valueOf(causeName.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            cause = DeathCause.UNKNOWN;
        }
        return new Loaded(
                in.getIntOr(KEY_RELEASE, -1),
                in.getIntOr(KEY_REVIVE, -1),
                in.getBooleanOr(KEY_VENGEFUL, false),
                in.getIntOr(KEY_VENGEANCE, -1),
                in.getBooleanOr(KEY_BURST, false),
                cause,
                in.getStringOr(KEY_KILLER, ""));
    }
}
