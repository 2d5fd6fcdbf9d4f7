/*
 * Sorts a pet's death into one of these causes and turns that cause into a short story. classify
 * looks at the damage source and returns a Result, which pairs the cause with a detail naming the
 * attacker or clue. story then fills that detail and the pet's name into a fixed text for the
 * cause. Each story is made of paragraphs separated by a blank line, and DeathBook.splitIntoPages
 * splits on that same break so no paragraph is cut across pages.
 */
package com.galnoro.finaltime;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Why a ghost pet died, used to write the story of its death. {@link #UNKNOWN} covers
 * deaths that match no other cause.
 */
public enum DeathCause implements StringRepresentable {
    OWNER("owner"),
    PLAYER("player"),
    MOB("mob"),
    LAVA("lava"),
    FIRE("fire"),
    FALL("fall"),
    DROWNED("drowned"),
    EXPLOSION("explosion"),
    VOID("void"),
    MAGIC("magic"),
    STARVED("starved"),
    UNKNOWN("unknown");

    /**
     * Reads and writes each constant as the lowercase string passed to its constructor, so
     * changing one of those strings changes what this codec reads and writes.
     */
    public static final Codec<DeathCause> CODEC =
            StringRepresentable.fromEnum(DeathCause::values);

    private final String name;

    DeathCause(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /** The cause of death, plus a human name for the attacker when there is one. */
    public record Result(DeathCause cause, String detail) {
    }

    /**
     * Classifies a death from the damage source alongside the pet's owner. Attackers are
     * checked first; damage types only decide deaths without a living attacker.
     */
    public static Result classify(DamageSource source, Player owner) {
        // The entity responsible for the damage, such as the shooter of an arrow.
        Entity attacker = source.getEntity();
        // The entity that actually landed the hit, such as the arrow itself; it is consulted only
        // when no responsible entity exists.
        Entity direct = source.getDirectEntity();

        if (attacker instanceof Player player) {
            // The match is by reference, so a null owner sends every player kill to PLAYER.
            if (owner != null && player == owner) {
                return new Result(OWNER, player.getGameProfile().name());
            }
            return new Result(PLAYER, player.getGameProfile().name());
        }
        if (attacker instanceof LivingEntity living) {
            // The detail is the mob type's display name, which the MOB story inserts after "It was
            // a".
            return new Result(MOB, living.getType().getDescription().getString());
        }

        if (source.is(DamageTypes.LAVA)) {
            return new Result(LAVA, "");
        }
        // Both ways of burning count as FIRE, while lava keeps its own cause and story.
        if (source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.IN_FIRE)) {
            return new Result(FIRE, "");
        }
        if (source.is(DamageTypes.FALL)) {
            return new Result(FALL, "");
        }
        if (source.is(DamageTypes.DROWN)) {
            return new Result(DROWNED, "");
        }
        if (source.is(DamageTypes.EXPLOSION) || source.is(DamageTypes.PLAYER_EXPLOSION)) {
            return new Result(EXPLOSION, "");
        }
        if (source.is(DamageTypes.FELL_OUT_OF_WORLD)) {
            return new Result(VOID, "");
        }
        if (source.is(DamageTypes.MAGIC) || source.is(DamageTypes.INDIRECT_MAGIC)) {
            return new Result(MAGIC, "");
        }
        if (source.is(DamageTypes.STARVE)) {
            return new Result(STARVED, "");
        }

        // Handles a hit with a direct entity but nobody responsible for it, and names that
        // entity's type as the clue. A non-living responsible entity whose damage type matched
        // nothing skips this test and ends with an empty detail.
        if (direct != null && attacker == null) {
            return new Result(UNKNOWN, direct.getType().getDescription().getString());
        }
        return new Result(UNKNOWN, "");
    }

    /** The story for this death, filled in with the pet's name and the detail. */
    public String story(String petName, String detail) {
        // A null or blank name or detail falls back to fixed words, so a story never contains
        // "null" or a dangling blank.
        String pet = petName == null || petName.isBlank() ? "Your pet" : petName;
        String who = detail == null || detail.isBlank() ? "something" : detail;
        // This switch expression covers every constant, so the compiler rejects a new constant
        // that has no story.
        return switch (this) {
            case OWNER -> pet + " trusted you more than anything in the world.\n\n"
                    + "You were the one holding the blade.\n\n"
                    + "He did not run. He did not understand. He only waited, because you had always come back before.";
            case PLAYER -> pet + " was taken from you.\n\n"
                    + "The name was " + who + ".\n\n"
                    + "He did not go quietly, and he did not go alone. Something followed him back.";
            case MOB -> pet + " died defending the ground you told him to stand on.\n\n"
                    + "It was a " + who + ".\n\n"
                    + "He won. He just did not survive winning.";
            case LAVA -> pet + " fell where the stone runs red.\n\n"
                    + "There was no body to bury, no grave to dig.\n\n"
                    + "Only the heat, and then nothing.";
            case FIRE -> pet + " burned.\n\n"
                    + "You smelled it before you found it.\n\n"
                    + "He stayed where he was told, right to the end, because that is what he was taught.";
            case FALL -> pet + " fell.\n\n"
                    + "It was a long way down, and he had never understood edges.\n\n"
                    + "He was still watching the top when the ground arrived.";
            case DROWNED -> pet + " went under and did not come back up.\n\n"
                    + "He was never a strong swimmer.\n\n"
                    + "He trusted the water because you walked into it first.";
            case EXPLOSION -> pet + " was standing too close.\n\n"
                    + "He did not flinch. He never did.\n\n"
                    + "There was a sound, and then there was a shape in the air where he used to be.";
            case VOID -> pet + " fell out of the world.\n\n"
                    + "Past the stone, past the dark, past everything.\n\n"
                    + "He is still falling. He does not know that yet.";
            case MAGIC -> pet + " was unmade.\n\n"
                    + "Not killed. Unmade.\n\n"
                    + "Whatever did it did not leave a wound, only an absence shaped exactly like him.";
            case STARVED -> pet + " waited for you.\n\n"
                    + "You were gone a long time.\n\n"
                    + "He did not eat. He did not leave. He just got quieter, and then he stopped.";
            case UNKNOWN -> pet + " died, and no one is quite sure how.\n\n"
                    + (who.equals("something") ? "" : "The only clue was a " + who + ".\n\n")
                    + "Some endings do not explain themselves.";
        };
    }
}
