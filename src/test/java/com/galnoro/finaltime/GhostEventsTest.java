/*
 * Checks what follows a tamed pet's death: the body is removed and a ghost takes its place,
 * copying position, yaw, owner, name and collar and recording a DeathCause with a killer name.
 * DeathCause.classify is tested on its own for how it ranks the attacker against the damage type,
 * and DeathCause stories for how they fill blanks.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

class GhostEventsTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);

    @Test
    void deadTamedPetsLeaveGhostsThatKnowHowTheyDied() {
        TamableAnimal wolf = world.pet("wolf", owner);
        wolf.setYRot(73);
        wolf.setCustomName(Component.literal("Rex"));
        wolf.setComponent(DataComponents.WOLF_COLLAR, DyeColor.BLUE);
        // With no damage source given, the ghost records LAVA and an empty killer name.
        GhostWolf ghost = (GhostWolf) world.ghostOf(wolf);
        assertTrue(wolf.isRemoved());
        assertEquals(List.of(wolf.getX(), wolf.getY(), wolf.getZ(), 73.0),
                List.of(ghost.getX(), ghost.getY(), ghost.getZ(), (double) ghost.getYRot()));
        assertTrue(ghost.isTame());
        assertEquals(owner, ghost.getOwner());
        assertEquals("Rex", ghost.getCustomName().getString());
        // The pet's name carries over but is not shown above the ghost.
        assertFalse(ghost.isCustomNameVisible());
        assertEquals(DyeColor.BLUE, ghost.getCollarColor());
        assertEquals(DeathCause.LAVA, ghost.getDeathCause());
        assertEquals("", ghost.getKillerName());

        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 3);
        // A zombie given as both entities of a mob attack makes the cause MOB and the killer name
        // "Zombie".
        GhostCat cat = (GhostCat) world.ghostOf(world.pet("cat", owner),
                new DamageSource(DamageTypes.MOB_ATTACK, zombie, zombie));
        assertEquals(DeathCause.MOB, cat.getDeathCause());
        assertEquals("Zombie", cat.getKillerName());
    }

    @Test
    void untamedPetsAndPetsWhoseOwnerIsElsewhereLeaveNoGhost() {
        TamableAnimal wild = world.spawn(EntityTypes.WOLF, 2);
        // The untamed wolf dies to lava damage of 100 and leaves no ghost.
        wild.hurtServer(world.level, new DamageSource(DamageTypes.LAVA, null, null), 100);
        ServerLevel purgatory = world.server.getLevel(Purgatory.KEY);
        TamableAnimal away = world.pet("wolf", owner);
        // The owner is moved into the purgatory level before the pet dies there, so this death
        // also leaves no ghost.
        owner.teleport(new TeleportTransition(purgatory, owner.position(), Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING));
        away.hurtServer(world.level, new DamageSource(DamageTypes.LAVA, null, null), 100);
        assertTrue(wild.isRemoved() && away.isRemoved());
        assertEquals(0, world.ghosts().size());
    }

    @Test
    void classifyPutsOwnersAndLivingAttackersBeforeDamageTypes() {
        ServerPlayer bob = world.player("Bob", 1);
        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 3);
        DamageSource byOwner = new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner);
        // An attack by the pet's own owner is OWNER; with null as the owner the same attack
        // becomes a plain PLAYER death.
        assertEquals(new DeathCause.Result(DeathCause.OWNER, "Alice"), DeathCause.classify(byOwner, owner));
        assertEquals(new DeathCause.Result(DeathCause.PLAYER, "Alice"), DeathCause.classify(byOwner, null));
        assertEquals(new DeathCause.Result(DeathCause.PLAYER, "Bob"),
                DeathCause.classify(new DamageSource(DamageTypes.PLAYER_ATTACK, bob, bob), owner));
        // A living attacker outranks the damage type: a zombie dealing LAVA damage still gives
        // MOB.
        assertEquals(new DeathCause.Result(DeathCause.MOB, "Zombie"),
                DeathCause.classify(new DamageSource(DamageTypes.LAVA, zombie, zombie), owner));
        // With the zombie only as the second entity argument and null as the third, the cause is
        // UNKNOWN but the zombie's name is kept.
        assertEquals(new DeathCause.Result(DeathCause.UNKNOWN, "Zombie"),
                DeathCause.classify(new DamageSource(DamageTypes.ARROW, zombie, null), owner));
    }

    @Test
    void classifyMapsEachDamageTypeToItsCause() {
        List<ResourceKey<DamageType>> types = List.of(DamageTypes.LAVA, DamageTypes.ON_FIRE, DamageTypes.IN_FIRE,
                DamageTypes.FALL, DamageTypes.DROWN, DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION,
                DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.MAGIC, DamageTypes.INDIRECT_MAGIC, DamageTypes.STARVE,
                DamageTypes.GENERIC_KILL);
        // Positions line up with the types list: both fire types give FIRE, both explosion types
        // EXPLOSION, both magic types MAGIC, and GENERIC_KILL falls to UNKNOWN.
        assertEquals(List.of(DeathCause.LAVA, DeathCause.FIRE, DeathCause.FIRE, DeathCause.FALL, DeathCause.DROWNED,
                DeathCause.EXPLOSION, DeathCause.EXPLOSION, DeathCause.VOID, DeathCause.MAGIC, DeathCause.MAGIC,
                DeathCause.STARVED, DeathCause.UNKNOWN),
                types.stream().map(type -> DeathCause.classify(new DamageSource(type, null, null), owner).cause()).toList());
    }

    @Test
    void storiesFillBlanksWithPlaceholdersAndGiveUnknownsAClueOnlyWithADetail() {
        // A blank name becomes "Your pet" at the start of the story and an empty killer name
        // becomes "something".
        assertTrue(DeathCause.PLAYER.story(" ", "").startsWith("Your pet was taken from you.\n\nThe name was something."));
        assertFalse(DeathCause.UNKNOWN.story("Rex", "").contains("clue"));
        // The clue sentence appears only when a detail is given, inserted as given between
        // blank-line breaks.
        assertTrue(DeathCause.UNKNOWN.story("Rex", "Arrow").contains("\n\nThe only clue was a Arrow.\n\n"));
    }
}
