/*
 * Checks how ghosts appear: to a player without a lens they make no sound and draw nothing, while
 * a lens holder hears one ambient sound and sees them translucent. Ghosts also refuse damage and
 * leashes and outlast far-off despawning. The lens listener search covers a box around the ghost,
 * and a ghost cat ranks its targets: its owner's attacker, then its owner's victim, then the
 * nearest hostile mob.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.util.ARGB;

class GhostNatureTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);

    /**
     * Makes the client player a LocalPlayer built from the owner, so the renderer judges by what
     * the owner holds, then renders at partial tick 0 and returns the recorded draw.
     */
    private LivingEntityRenderer.Drawn draw(Mob ghost) {
        Minecraft.getInstance().player = new LocalPlayer(owner);
        return Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(ghost).render(ghost, 0);
    }

    @ParameterizedTest
    @ValueSource(strings = {"wolf", "cat"})
    void ghostsAreForLensHoldersOnlyAndCannotBeTouched(String kind) {
        Mob ghost = world.ghostOf(world.pet(kind, owner));
        world.tick(80);
        assertTrue(world.level.sounds.isEmpty());
        ghost.setRemainingFireTicks(100);
        LivingEntityRenderer.Drawn unseen = draw(ghost);
        // Even while burning, a ghost seen without a lens gets no render type and no layers.
        assertNull(unseen.renderType());
        assertFalse(unseen.layers());

        owner.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(FinalTime.CRACKED_LENS.get()));
        world.tick(80);
        // Over 80 ticks with a cracked lens in the off hand, exactly one ambient sound plays,
        // matching the pet kind.
        assertEquals(List.of(kind.equals("wolf") ? SoundEvents.WOLF_AMBIENT : SoundEvents.CAT_AMBIENT),
                world.level.sounds.stream().map(s -> s.sound()).toList());
        String texture = kind.equals("wolf") ? "textures/entity/wolf/wolf_tame.png" : "textures/entity/cat/tabby.png";
        // A seen ghost uses the tame wolf or tabby cat texture, drawn translucent in white at 0.45
        // alpha with scale 1.0.
        assertEquals(new LivingEntityRenderer.Drawn(RenderTypes.entityTranslucent(Identifier.withDefaultNamespace(texture)),
                ARGB.white(0.45F), 1.0F, true, 0.0F, 0.0F, false), draw(ghost));

        assertFalse(ghost.hurtServer(world.level, ghost.damageSources().genericKill(), Float.MAX_VALUE));
        ItemStack lead = new ItemStack(Items.LEAD);
        owner.setItemInHand(InteractionHand.MAIN_HAND, lead);
        ghost.interact(owner, InteractionHand.MAIN_HAND);
        // The lead stays in hand at count 1 and the ghost at full health.
        assertEquals(List.of(1, ghost.getMaxHealth()), List.of(lead.getCount(), ghost.getHealth()));
        assertNull(ghost.getLeashHolder());

        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 10);
        // With the only player 500 blocks away the zombie is removed within one tick, while the
        // ghost stays.
        owner.setPos(500, 64, 0);
        world.tick(1);
        assertTrue(zombie.isRemoved());
        assertFalse(ghost.isRemoved());
    }

    @Test
    void listenersCountInTheBox48BlocksAroundTheGhost() {
        Mob ghost = world.ghostOf(world.pet("wolf", owner));
        owner.setItemSlot(EquipmentSlot.HEAD, new ItemStack(FinalTime.LENS.get()));
        // 48.29 across with 48.8 up still counts, 48.31 across does not. This matches the
        // 0.6-wide, 0.85-tall ghost box grown by 48: half-width 48.3, top at 48.85.
        owner.setPos(ghost.getX() + 48.29, ghost.getY() + 48.8, ghost.getZ() - 48.29);
        assertTrue(Ghosts.anyListenerHasLens(ghost));
        owner.setPos(ghost.getX() + 48.31, ghost.getY(), ghost.getZ());
        assertFalse(Ghosts.anyListenerHasLens(ghost));
    }

    @Test
    void aGhostCatTargetsWhoHurtItsOwnerThenWhomItsOwnerHurtThenTheNearestHostileMob() {
        GhostCat cat = (GhostCat) world.ghostOf(world.pet("cat", owner));
        world.spawn(EntityTypes.ZOMBIE, 20);
        // Of zombies at distances 20 and 15, the nearer one is targeted.
        Zombie near = world.spawn(EntityTypes.ZOMBIE, 15);
        world.tick(1);
        assertEquals(near, cat.getTarget());
        world.level.getAllEntities().stream().filter(e -> e instanceof Zombie).forEach(e -> e.discard());
        cat.setTarget(null);
        world.tick(1);
        assertNull(cat.getTarget());

        Wolf wolf = world.spawn(EntityTypes.WOLF, 8);
        wolf.hurtServer(world.level, new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner), 1);
        world.tick(1);
        assertEquals(wolf, cat.getTarget());
        ServerPlayer bob = world.player("Bob", 30);
        // An attacker of the owner outranks the owner's victim, so Bob replaces the wolf.
        owner.hurtServer(world.level, new DamageSource(DamageTypes.PLAYER_ATTACK, bob, bob), 1);
        world.tick(1);
        assertEquals(bob, cat.getTarget());
    }
}
