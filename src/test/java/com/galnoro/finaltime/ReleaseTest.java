/*
 * Follows a ghost's release: paper used on a ghost starts an 80-tick ritual in which the ghost
 * stops thinking and colliding while sounds and particles play on a fixed schedule. On the next
 * tick the ghost is removed in a final burst. Survival players spend one sheet and creative
 * players keep theirs. The renderer shrinks the ghost over the last 20 ticks, and
 * Ghosts.spawnSoulRing picks the particles for a given tick.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

class ReleaseTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);
    private final ItemStack paper = new ItemStack(Items.PAPER, 3);

    /**
     * Distinct particle types the test level recorded since the last clear, in order first seen.
     */
    private List<ParticleType<?>> particleTypes() {
        return world.level.particles.stream().<ParticleType<?>>map(p -> p.options().getType()).distinct().toList();
    }

    @Test
    void paperReleasesAGhostThroughTheSoulRingAndTheBurst() {
        owner.setItemInHand(InteractionHand.MAIN_HAND, paper);
        GhostWolf ghost = (GhostWolf) world.ghostOf(world.pet("wolf", owner),
                new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner));
        assertEquals(InteractionResult.SUCCESS, ghost.interact(owner, InteractionHand.MAIN_HAND));
        assertEquals(2, paper.getCount());
        assertTrue(ghost.isNoAi() && ghost.noPhysics);
        // The ghost was killed by its owner, yet after the paper it is neither vengeful nor
        // hunting its owner.
        assertFalse(ghost.isVengeful() || ghost.isHuntingOwner());
        // A second use during the release still succeeds but takes no paper.
        assertEquals(InteractionResult.SUCCESS, ghost.interact(owner, InteractionHand.MAIN_HAND));
        assertEquals(2, paper.getCount());

        Map<SoundEvent, List<Integer>> soundTicks = new HashMap<>();
        for (int tick = 1; tick <= 80; tick++) {
            // Clearing before each tick ties every recorded sound and particle to exactly one
            // tick.
            world.level.sounds.clear();
            world.level.particles.clear();
            world.tick(1);
            for (ServerLevel.Sound sound : world.level.sounds) {
                soundTicks.computeIfAbsent(sound.sound(), s -> new ArrayList<>()).add(tick);
            }
            assertEquals(tick <= 60, particleTypes().contains(ParticleTypes.ELECTRIC_SPARK), "tick " + tick);
        }
        // Chimes every 12 ticks up to 60, where the evoker cast plays once. The enchanting sound
        // follows every 5 ticks from 65 to 80, with the respawn anchor charge at 77.
        assertEquals(List.of(12, 24, 36, 48, 60), soundTicks.get(SoundEvents.AMETHYST_BLOCK_CHIME));
        assertEquals(List.of(60), soundTicks.get(SoundEvents.EVOKER_CAST_SPELL));
        assertEquals(List.of(65, 70, 75, 80), soundTicks.get(SoundEvents.ENCHANTMENT_TABLE_USE));
        assertEquals(List.of(77), soundTicks.get(SoundEvents.RESPAWN_ANCHOR_CHARGE));
        assertFalse(ghost.isRemoved());

        world.level.sounds.clear();
        world.level.particles.clear();
        world.tick(1);
        // Tick 81 removes the ghost and sets off the burst.
        assertTrue(ghost.isRemoved());
        List<String> burst = world.level.particles.stream().map(p -> p.options().getType() + " " + p.count()).toList();
        // Counted from the end of the list, the flash and first end rod entries sit 53 and 52
        // places back. The last four entries are the large totem, end rod, white smoke and soul
        // bursts.
        assertEquals(List.of("flash 3", "end_rod 1"), burst.subList(burst.size() - 53, burst.size() - 51));
        assertEquals(List.of("totem_of_undying 70", "end_rod 45", "white_smoke 30", "soul 12"),
                burst.subList(burst.size() - 4, burst.size()));
        assertEquals(List.of(SoundEvents.TOTEM_USE, SoundEvents.BEACON_ACTIVATE, SoundEvents.GLASS_BREAK),
                world.level.sounds.stream().map(ServerLevel.Sound::sound).toList());
    }

    @Test
    void creativePlayersKeepTheirPaperAndTheRendererShrinksTheGhost() {
        owner.setGameMode(GameType.CREATIVE);
        owner.setItemInHand(InteractionHand.MAIN_HAND, paper);
        GhostCat ghost = (GhostCat) world.ghostOf(world.pet("cat", owner));
        ghost.interact(owner, InteractionHand.MAIN_HAND);
        assertEquals(3, paper.getCount());
        List<Float> scales = new ArrayList<>();
        for (int tick : new int[] {60, 70, 80}) {
            ghost.setReleaseTicks(tick);
            scales.add(Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(ghost).render(ghost, 0).scale());
        }
        // Scale is 1 at tick 60, 0.5 at 70 and 0 at 80, matching (80 - tick) / 20 at each point.
        assertEquals(List.of(1.0F, 0.5F, 0.0F), scales);
    }

    @Test
    void theCallRunsThroughTick60AndTheFlashStartsAtTick75() {
        GhostCat ghost = (GhostCat) world.ghostOf(world.pet("cat", owner));
        Ghosts.spawnSoulRing(ghost, 60);
        assertTrue(particleTypes().contains(ParticleTypes.ELECTRIC_SPARK));
        for (int tick : new int[] {61, 74}) {
            world.level.particles.clear();
            Ghosts.spawnSoulRing(ghost, tick);
            // Ticks 61 and 74 fall between the spark phase and the flash, so neither appears.
            assertFalse(particleTypes().contains(ParticleTypes.ELECTRIC_SPARK) || particleTypes().contains(ParticleTypes.FLASH));
        }
        Ghosts.spawnSoulRing(ghost, 75);
        assertTrue(particleTypes().contains(ParticleTypes.FLASH));
    }
}
