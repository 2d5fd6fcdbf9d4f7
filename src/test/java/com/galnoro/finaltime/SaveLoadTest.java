/*
 * Tests that a ghost's counters, vengeance, death cause and killer survive saveWithoutId and load
 * through a CompoundTag. It also checks that an empty tag, or one with an unrecognised cause,
 * loads as idle with an UNKNOWN cause.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

class SaveLoadTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);

    private static List<Object> state(Mob ghost) {
        SoulBound soul = (SoulBound) ghost;
        // The killer's UUID has a getter on each ghost class but not on SoulBound, hence the cast
        // by type.
        String killerUuid = ghost instanceof GhostWolf wolf ? wolf.getKillerUuid() : ((GhostCat) ghost).getKillerUuid();
        CompoundTag saved = new CompoundTag();
        ghost.saveWithoutId(saved);
        // The burst flag is read straight from a fresh save under its key rather than through a
        // getter.
        return List.of(soul.getReleaseTicks(), soul.getReviveTicks(), soul.isVengeful(), soul.getVengeanceTicks(),
                saved.getBooleanOr("finaltime:burst", false), soul.getDeathCause(), soul.getKillerName(),
                soul.isHuntingKiller(), killerUuid);
    }

    private Mob load(String kind, CompoundTag saved) {
        // Makes a fresh ghost of the given kind and fills it from the tag.
        Mob ghost = (kind.equals("wolf") ? FinalTime.GHOST_WOLF : FinalTime.GHOST_CAT).get()
                .create(world.level, EntitySpawnReason.TRIGGERED);
        ghost.load(saved);
        return ghost;
    }

    @ParameterizedTest
    @ValueSource(strings = {"wolf", "cat"})
    void aGhostCarriesOnWhereItWasSaved(String kind) {
        ServerPlayer bob = world.player("Bob", 9);
        Mob ghost = world.ghostOf(world.pet(kind, owner), new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner));
        if (ghost instanceof GhostWolf wolf) {
            wolf.setHuntingKiller(true);
            wolf.setKillerUuid(bob.getUUID().toString());
        } else {
            ((GhostCat) ghost).setHuntingKiller(true);
            ((GhostCat) ghost).setKillerUuid(bob.getUUID().toString());
        }
        ((SoulBound) ghost).setReleaseTicks(7);
        ((SoulBound) ghost).setReviveTicks(9);
        ((SoulBound) ghost).setVengeanceTicks(250);
        CompoundTag saved = new CompoundTag();
        ghost.saveWithoutId(saved);
        // The owner's kill gives cause OWNER and killer name Alice; burst is false because nothing
        // set it.
        assertEquals(List.of(7, 9, true, 250, false, DeathCause.OWNER, "Alice", true, bob.getUUID().toString()),
                state(load(kind, saved)));
        // A burst flag put into the tag is kept through the load and the next save.
        saved.putBoolean("finaltime:burst", true);
        assertEquals(true, state(load(kind, saved)).get(4));
    }

    @Test
    void missingValuesLoadAsNothingRunningAndAnUnknownCauseAsUnknown() {
        // With no keys, the counters load as -1, the flags as false and the strings as empty.
        assertEquals(List.of(-1, -1, false, -1, false, DeathCause.UNKNOWN, "", false, ""),
                state(load("wolf", new CompoundTag())));
        CompoundTag saved = new CompoundTag();
        saved.putString("finaltime:cause", "struck by a meteor");
        assertEquals(DeathCause.UNKNOWN, ((SoulBound) load("cat", saved)).getDeathCause());
    }
}
