package com.galnoro.finaltime;

import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shared logic for ghosts and the lens: lens lookup on players, the listener
 * check around a ghost, and the particle and sound effects for the
 * death-release and the ritual revive.
 */
public final class Ghosts {

    private Ghosts() {}

    /** Radius around a ghost in which a lens-holding player counts as a listener. */
    public static final double LENS_RANGE = 48.0;

    /** 60 ticks of ring + 20 ticks of collapse = 4 second death-release. */
    public static final int RING_DURATION = 60;
    public static final int SHRINK_DURATION = 20;
    /**
     * Length of the whole death-release in ticks (80). Call phase is ticks 0 to 60, collapse is 61
     * to 80.
     */
    public static final int RELEASE_DURATION = RING_DURATION + SHRINK_DURATION;

    /** Vengeance window in ticks (30 seconds). */
    public static final int VENGEANCE_WINDOW = 600;

    /** The lens worn on the head, else held in the main hand, else in the off hand; null if none. */
    public static LensItem activeLens(Player player) {
        // Checks head, then main hand, then off hand. A worn lens wins over held ones, whatever
        // their tier.
        if (player == null) return null;
        if (player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof LensItem l) return l;
        if (player.getMainHandItem().getItem() instanceof LensItem l) return l;
        if (player.getOffhandItem().getItem() instanceof LensItem l) return l;
        return null;
    }

    /**
     * True when the player wears or holds a lens of any tier.
     */
    public static boolean hasLens(Player player) {
        return activeLens(player) != null;
    }

    /**
     * Whether any player within {@link #LENS_RANGE} of the ghost wears or
     * holds a lens.
     */
    public static boolean anyListenerHasLens(Entity ghost) {
        // Inflating the bounding box gives a cube, not a sphere. A 0.6-wide ghost yields a cube
        // 96.6 blocks across, so corners reach beyond 48 blocks.
        AABB area = ghost.getBoundingBox().inflate(LENS_RANGE);
        // Uses the fixed LENS_RANGE for every player. A lens's own getRange plays no part in this
        // check.
        for (Player player : ghost.level().players()) {
            if (area.contains(player.position()) && hasLens(player)) return true;
        }
        return false;
    }

    /**
     * Visual scale for the death-release, where {@code releaseTicks} counts
     * up from 0 once the ghost is freed. Full size through the ring phase,
     * then a linear shrink to nothing over the final 20 ticks.
     */
    public static float releaseScale(int releaseTicks) {
        // A negative tick marks a ghost that is not being released.
        if (releaseTicks < 0) return 1f; // not death-released — normal size
        if (releaseTicks <= RING_DURATION) return 1f;
        // Tick 70 gives 0.5 and tick 80 gives 0. Later ticks are clamped to 0 by the max below.
        float into = (releaseTicks - RING_DURATION) / (float) SHRINK_DURATION; // 0→1
        return Math.max(0f, 1f - into);
    }

    /**
     * Death-release effects for one tick: the call phase while the ring
     * gathers, then the collapse phase as it shrinks onto the ghost.
     */
    public static void spawnSoulRing(Entity ghost, int tick) {
        // Particles and sounds are sent from the server only. On the client this does nothing.
        if (!(ghost.level() instanceof ServerLevel level)) return;

        double cx = ghost.getX();
        double cy = ghost.getY();
        double cz = ghost.getZ();
        // Effects are centred a little above mid-height of the bounding box, not on the feet.
        double bodyY = cy + ghost.getBbHeight() * 0.55;
        double width = ghost.getBbWidth();

        // Tick 60 still belongs to the call phase, so the collapse starts at tick 61.
        if (tick <= RING_DURATION) {
            phaseCall(level, cx, cy, cz, bodyY, width, tick);
        } else {
            phaseCollapse(level, cx, cy, cz, bodyY, width, tick);
        }

        // Sounds run every tick in both phases and pick their own trigger ticks.
        playPhaseSounds(level, ghost, tick);
    }

    /**
     * Call: a floor ring of End rods that fills in and spins faster, rods
     * pulled in toward the body from a shrinking radius, enchant glyphs
     * circling the body, and totem sparks after the first second.
     */
    private static void phaseCall(ServerLevel level, double cx, double cy, double cz,
                                  double bodyY, double width, int tick) {
        // Ranges from 0 at tick 0 to 1 at tick 60.
        float progress = tick / (float) RING_DURATION; // 0→1

        // Floor ring: fills in around the body, with sparks on every third point.
        int ringSteps = 24;
        // Three more points show each tick. Tick 0 shows 3, and from tick 7 all 24 are drawn.
        int visible = Math.min(ringSteps, 3 * (tick + 1));
        double ringRadius = width * 1.3 + 0.55;
        // The spin rate grows with progress. At tick 60 the angle is 60 × 0.24 = 14.4 radians.
        double spin = tick * (0.06 + progress * 0.18); // the call winds up
        for (int i = 0; i < visible; i++) {
            double angle = 2 * Math.PI * i / ringSteps + spin;
            double x = cx + Math.cos(angle) * ringRadius;
            double z = cz + Math.sin(angle) * ringRadius;
            level.sendParticles(ParticleTypes.END_ROD, x, cy + 0.05, z, 1, 0, 0, 0, 0);
            if (i % 3 == 0) {
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, cy + 0.12, z, 1, 0, 0.02, 0, 0.01);
            }
        }

        // The pull: rods fly in toward the body, more, faster and from
        // closer as the call progresses.
        int pullCount = 3 + (int) (progress * 5);
        // For a 0.6-wide ghost, 3.8 blocks at the start shrinking to about 1.71 at tick 60.
        double pullRadius = (width + 3.2) * (1.0 - progress * 0.55);
        for (int i = 0; i < pullCount; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            double x = cx + Math.cos(angle) * pullRadius;
            double z = cz + Math.sin(angle) * pullRadius;
            double y = bodyY + (level.getRandom().nextDouble() - 0.5) * 0.9;
            Vec3 toward = new Vec3(cx - x, bodyY - y, cz - z).normalize()
                    .scale(0.22 + progress * 0.5);
            level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, toward.x, toward.y, toward.z, 0);
        }

        // Glyphs circling the body against the ring's spin.
        if (tick % 3 == 0) {
            int glyphs = 5;
            for (int i = 0; i < glyphs; i++) {
                double angle = 2 * Math.PI * i / glyphs - spin * 2.2;
                double r = width * 0.85 + 0.2;
                level.sendParticles(ParticleTypes.ENCHANT,
                        cx + Math.cos(angle) * r, bodyY + Math.sin(tick * 0.15) * 0.25,
                        cz + Math.sin(angle) * r, 1, 0, 0.02, 0, 0.4);
            }
        }

        // After the first second, totem sparks well up off the body,
        // growing in number with the progress.
        if (tick > 20 && tick % 2 == 0) {
            // One to four sparks. The count jumps as progress crosses each third.
            int sparks = 1 + (int) (progress * 3);
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, bodyY, cz, sparks,
                    width * 0.5, ghostHalfHeight(width), width * 0.5, 0.02);
        }
    }

    /**
     * Collapse: the End-rod ring shrinking to a point, rods converging on the
     * body, totem sparks, and a white flash near the end.
     */
    private static void phaseCollapse(ServerLevel level, double cx, double cy, double cz,
                                      double bodyY, double width, int tick) {
        // Tick 61 gives 0.05 and tick 80 gives 1.
        float progress = (tick - RING_DURATION) / (float) SHRINK_DURATION; // 0→1

        // Horizontal ring shrinking onto the body (spinning fast now).
        int ringSteps = 24;
        double radius = width * 1.3 + 0.55;
        // Clamped so ticks past 80 keep a zero radius instead of turning the ring inside out.
        double r = radius * Math.max(0, 1.0 - progress);
        // A fixed fast spin, unlike the wind-up in the call phase.
        double spin = tick * 0.7;
        for (int i = 0; i < ringSteps; i++) {
            double angle = 2 * Math.PI * i / ringSteps + spin;
            double x = cx + Math.cos(angle) * r;
            double z = cz + Math.sin(angle) * r;
            level.sendParticles(ParticleTypes.END_ROD, x, cy + 0.05, z, 1, 0, 0, 0, 0);
        }

        // Rods converge from the far edge (12 of them).
        for (int i = 0; i < 12; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            double far = 1.5 + level.getRandom().nextDouble() * 2.0;
            double x = cx + Math.cos(angle) * far;
            double z = cz + Math.sin(angle) * far;
            double y = bodyY + (level.getRandom().nextDouble() - 0.5) * 1.2;
            Vec3 toward = new Vec3(cx - x, bodyY - y, cz - z).normalize().scale(0.75);
            level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, toward.x, toward.y, toward.z, 0);
        }

        // Totem sparks every tick, and the flash over the last part.
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, bodyY, cz, 6,
                width * 0.6, ghostHalfHeight(width), width * 0.6, 0.08);
        // Strictly greater, so the flash starts at tick 75. Tick 74 gives exactly 0.7.
        if (progress > 0.7f) {
            level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFFFFF),
                    cx, bodyY, cz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * One burst the instant a ghost is released: a white flash, a floor ring
     * of End rods, totem sparks, smoke and souls, with the release sounds.
     */
    public static void spawnSoulBurst(Entity ghost) {
        // Server only, like the looping effects.
        if (!(ghost.level() instanceof ServerLevel level)) return;

        double cx = ghost.getX();
        double cy = ghost.getY();
        double cz = ghost.getZ();
        double bodyY = cy + ghost.getBbHeight() * 0.55;

        level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFFFFF),
                cx, bodyY, cz, 3, 0, 0, 0, 0);
        // Expanding ring along the floor.
        for (int i = 0; i < 48; i++) {
            double angle = 2 * Math.PI * i / 48;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            level.sendParticles(ParticleTypes.END_ROD, cx, cy + 0.06, cz, 1, dx * 1.1, 0.02, dz * 1.1, 0);
        }
        // Burst of light and smoke at the center.
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, bodyY, cz, 70, 0.2, 0.4, 0.2, 0.45);
        level.sendParticles(ParticleTypes.END_ROD, cx, bodyY, cz, 45, 0.15, 0.35, 0.15, 0.55);
        level.sendParticles(ParticleTypes.WHITE_SMOKE, cx, bodyY, cz, 30, 0.5, 0.6, 0.5, 0.05);
        level.sendParticles(ParticleTypes.SOUL, cx, bodyY, cz, 12, 0.3, 0.4, 0.3, 0.03);

        // A null player means every nearby player hears the sound.
        level.playSound(null, cx, cy, cz, SoundEvents.TOTEM_USE, SoundSource.NEUTRAL, 1.0f, 0.85f);
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_ACTIVATE, SoundSource.NEUTRAL, 0.7f, 1.4f);
        level.playSound(null, cx, cy, cz, SoundEvents.GLASS_BREAK, SoundSource.NEUTRAL, 0.6f, 1.6f);
    }

    /** Sounds for each point of the death-release. */
    private static void playPhaseSounds(ServerLevel level, Entity ghost, int tick) {
        double x = ghost.getX();
        double y = ghost.getY();
        double z = ghost.getZ();

        // Tick 0 only. The climbing chimes below start at tick 12.
        if (tick == 0) {
            // The call starts: a low chime.
            level.playSound(null, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.NEUTRAL, 0.9f, 0.7f);
        }
        // Chimes at ticks 12, 24, 36, 48 and 60, with pitch rising from 1.02 to 1.9.
        if (tick > 0 && tick <= RING_DURATION && tick % 12 == 0) {
            // The chime climbs in pitch as the call progresses.
            float progress = tick / (float) RING_DURATION;
            level.playSound(null, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.NEUTRAL, 0.5f, 0.8f + progress * 1.1f);
        }
        // Tick 60 plays both this and the last climbing chime.
        if (tick == RING_DURATION) {
            // The spell lands as the ring phase ends.
            level.playSound(null, x, y, z, SoundEvents.EVOKER_CAST_SPELL,
                    SoundSource.NEUTRAL, 0.8f, 0.9f);
        }
        // Ticks 65, 70, 75 and 80, plus any later multiples of 5.
        if (tick > RING_DURATION && tick % 5 == 0) {
            // Soft whispers through the collapse.
            level.playSound(null, x, y, z, SoundEvents.ENCHANTMENT_TABLE_USE,
                    SoundSource.NEUTRAL, 0.4f, 1.3f);
        }
        // Tick 77.
        if (tick == RELEASE_DURATION - 3) {
            // A charge sound just before the release ends.
            level.playSound(null, x, y, z, SoundEvents.RESPAWN_ANCHOR_CHARGE,
                    SoundSource.NEUTRAL, 1.0f, 1.6f);
        }
    }

    /**
     * Vertical spread for totem sparks, taken from the width with a 0.3 floor. A width of 0.6
     * gives 0.48.
     */
    private static double ghostHalfHeight(double width) {
        return Math.max(0.3, width * 0.8);
    }

    // =======================================================================
    // Ritual revive
    // =======================================================================

    public static final int REVIVE_DURATION = 80; // 4 seconds
    /** The beacon covers ticks 0 to 60 and the gathering the last 20 ticks of the ritual. */
    public static final int REVIVE_SWAP_TICK = 60; // the swap happens on this tick

    /**
     * Revive ritual effects for one tick: the beacon up to the swap tick,
     * the gathering after it.
     */
    public static void spawnReviveRitual(Entity ghost, int tick) {
        if (!(ghost.level() instanceof ServerLevel level)) return;

        double cx = ghost.getX();
        double cy = ghost.getY();
        double cz = ghost.getZ();
        double bodyY = cy + ghost.getBbHeight() * 0.55;
        double height = ghost.getBbHeight();
        double width = ghost.getBbWidth();

        // The swap tick itself still draws the beacon.
        if (tick <= REVIVE_SWAP_TICK) {
            reviveBeacon(level, cx, cy, cz, bodyY, height, width, tick);
        } else {
            reviveGathering(level, cx, cy, cz, bodyY, width, tick);
        }

        reviveSounds(level, cx, cy, cz, tick);
    }

    /**
     * The beacon: a growing column of End rods from the ghost, three arms of
     * golden dust coiling up it, rods pulled in toward the body, and totem
     * sparks, hearts and glyphs as it climbs.
     */
    private static void reviveBeacon(ServerLevel level, double cx, double cy, double cz,
                                     double bodyY, double height, double width, int tick) {
        // Ranges from 0 at tick 0 to 1 at tick 60.
        float progress = tick / (float) REVIVE_SWAP_TICK; // 0→1

        // Column of End rods, growing taller with the progress.
        int columnPoints = 5;
        // For a 1.8-tall ghost, 1.08 blocks at the start growing to 5.04.
        double columnHeight = height * (0.6 + progress * 2.2);
        for (int i = 0; i < columnPoints; i++) {
            // The top point sits at four fifths of the column height.
            double y = cy + columnHeight * i / columnPoints;
            level.sendParticles(ParticleTypes.END_ROD, cx, y, cz, 1, 0.08, 0, 0.08, 0);
        }

        // Coil: three arms of golden dust climbing the column, narrowing upward.
        int arms = 3;
        int steps = 10;
        double spin = tick * 0.25;
        for (int a = 0; a < arms; a++) {
            double baseAngle = spin + 2 * Math.PI * a / arms;
            for (int s = 0; s < steps; s++) {
                double frac = s / (double) steps;
                double angle = baseAngle + frac * 2.4;
                // The radius shrinks with height. The top step (frac 0.9) is about half the base
                // radius.
                double radius = (width * 0.8 + 0.5) * (1.0 - frac * 0.55);
                // A small lift that climbs by up to 0.095 and resets every 20 ticks.
                double y = cy + frac * height * 1.3 + (tick % 20) * 0.005;
                level.sendParticles(new DustParticleOptions(0xFFD24A, 1.0f),
                        cx + Math.cos(angle) * radius, y, cz + Math.sin(angle) * radius,
                        1, 0, 0.02, 0, 0);
            }
        }

        // The pull: rods fly in toward the body.
        int pull = 4 + (int) (progress * 8);
        for (int i = 0; i < pull; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            double radius = (width + 3.5) * (1.0 - progress * 0.5);
            double x = cx + Math.cos(angle) * radius;
            double z = cz + Math.sin(angle) * radius;
            double y = bodyY + (level.getRandom().nextDouble() - 0.5) * 1.4;
            Vec3 toward = new Vec3(cx - x, bodyY - y, cz - z).normalize()
                    .scale(0.3 + progress * 0.6);
            level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, toward.x, toward.y, toward.z, 0);
        }

        // After the first third, totem sparks off the body and an
        // occasional heart above it.
        if (progress > 0.33f) {
            // Starts at tick 20, since 20/60 is the first value past 0.33.
            int lift = 2 + (int) (progress * 4);
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, bodyY, cz, lift,
                    width * 0.5, ghostHalfHeight(width), width * 0.5, 0.03);
            if (tick % 6 == 0) {
                level.sendParticles(ParticleTypes.HEART, cx, bodyY + 0.3, cz, 1, 0.3, 0.2, 0.3, 0);
            }
        }
        if (tick % 5 == 0) {
            level.sendParticles(ParticleTypes.ENCHANT, cx, bodyY, cz, 2,
                    width * 0.6, 0.4, width * 0.6, 0.5);
        }
    }

    /**
     * The gathering: rods converge on the body, hearts and totem sparks
     * around it, and a warm flash once the progress passes 0.8.
     */
    private static void reviveGathering(ServerLevel level, double cx, double cy, double cz,
                                        double bodyY, double width, int tick) {
        float progress = (tick - REVIVE_SWAP_TICK) / (float) (REVIVE_DURATION - REVIVE_SWAP_TICK);

        // Converging rods.
        for (int i = 0; i < 14; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            double far = 1.2 + level.getRandom().nextDouble() * 2.2;
            double x = cx + Math.cos(angle) * far;
            double z = cz + Math.sin(angle) * far;
            double y = bodyY + (level.getRandom().nextDouble() - 0.5) * 1.4;
            Vec3 toward = new Vec3(cx - x, bodyY - y, cz - z).normalize().scale(0.85);
            level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, toward.x, toward.y, toward.z, 0);
        }

        // Hearts around the body, thickening.
        int hearts = 2 + (int) (progress * 6);
        level.sendParticles(ParticleTypes.HEART, cx, bodyY, cz, hearts,
                width * 0.6, 0.6, width * 0.6, 0.02);

        // Totem tail + the final flash.
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, bodyY, cz, 8,
                width * 0.6, ghostHalfHeight(width), width * 0.6, 0.1);
        if (progress > 0.8f) {
            level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFE066),
                    cx, bodyY, cz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * The burst at the revive: a warm flash, a floor ring of End rods, a ring
     * of hearts, totem, villager and firework sparks, with the revive sounds.
     */
    public static void spawnReviveBurst(Entity ghost) {
        if (!(ghost.level() instanceof ServerLevel level)) return;

        double cx = ghost.getX();
        double cy = ghost.getY();
        double cz = ghost.getZ();
        double bodyY = cy + ghost.getBbHeight() * 0.55;

        level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFE066),
                cx, bodyY, cz, 3, 0, 0, 0, 0);
        // Expanding ring along the floor.
        for (int i = 0; i < 48; i++) {
            double angle = 2 * Math.PI * i / 48;
            level.sendParticles(ParticleTypes.END_ROD, cx, cy + 0.06, cz, 1,
                    Math.cos(angle) * 1.2, 0.03, Math.sin(angle) * 1.2, 0);
        }
        // Hearts rising from the center, the totem's gold, life's sparks.
        for (int i = 0; i < 16; i++) {
            double angle = 2 * Math.PI * i / 16;
            level.sendParticles(ParticleTypes.HEART, cx, bodyY, cz, 1,
                    Math.cos(angle) * 0.9, 0.5, Math.sin(angle) * 0.9, 0.02);
        }
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, cx, bodyY, cz, 60,
                0.3, 0.5, 0.3, 0.4);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, cx, bodyY, cz, 25,
                0.5, 0.5, 0.5, 0.05);
        level.sendParticles(ParticleTypes.FIREWORK, cx, bodyY, cz, 20,
                0.3, 0.5, 0.3, 0.15);

        level.playSound(null, cx, cy, cz, SoundEvents.TOTEM_USE, SoundSource.NEUTRAL, 1.0f, 1.0f);
        level.playSound(null, cx, cy, cz, SoundEvents.BEACON_ACTIVATE, SoundSource.NEUTRAL, 0.8f, 1.3f);
        level.playSound(null, cx, cy, cz, SoundEvents.CONDUIT_ACTIVATE, SoundSource.NEUTRAL, 0.7f, 1.5f);
        level.playSound(null, cx, cy, cz, SoundEvents.PLAYER_LEVELUP, SoundSource.NEUTRAL, 0.6f, 1.4f);
    }

    /**
     * Takes coordinates rather than the ghost, so all sounds play at the same point as the
     * particles.
     */
    private static void reviveSounds(ServerLevel level, double x, double y, double z, int tick) {
        if (tick == 0) {
            // The ritual starts: charge and beacon together.
            level.playSound(null, x, y, z, SoundEvents.RESPAWN_ANCHOR_CHARGE,
                    SoundSource.NEUTRAL, 1.0f, 1.4f);
            level.playSound(null, x, y, z, SoundEvents.BEACON_POWER_SELECT,
                    SoundSource.NEUTRAL, 0.8f, 1.2f);
        }
        // Chimes every 10 ticks, with pitch rising to 1.8 at tick 60. That tick also plays the
        // swap sound.
        if (tick > 0 && tick <= REVIVE_SWAP_TICK && tick % 10 == 0) {
            // A chime climbing in pitch while the beacon grows.
            float progress = tick / (float) REVIVE_SWAP_TICK;
            level.playSound(null, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.NEUTRAL, 0.5f, 0.9f + progress * 0.9f);
        }
        if (tick == REVIVE_SWAP_TICK) {
            // The swap.
            level.playSound(null, x, y, z, SoundEvents.END_PORTAL_FRAME_FILL,
                    SoundSource.NEUTRAL, 0.9f, 1.5f);
        }
        // Ticks 66, 72 and 78, and on for as long as the caller keeps ticking past the swap.
        if (tick > REVIVE_SWAP_TICK && tick % 6 == 0) {
            // Soft bright pickups after the swap.
            level.playSound(null, x, y, z, SoundEvents.EXPERIENCE_ORB_PICKUP,
                    SoundSource.NEUTRAL, 0.4f, 1.6f);
        }
    }
}
