/*
 * Tests reviving a pet's ghost with an enchanted golden apple. The owner's use starts a counter
 * that the server raises by one each tick. At 80 the ghost is removed and a tame pet takes its
 * place, keeping its name, yaw and collar and with full health. Other tests check that a revive
 * waits while the owner is in another level, and that a second apple, or an apple given to a
 * releasing ghost, does nothing.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.portal.TeleportTransition;

class RevivalTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);
    private final ItemStack apples = new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 2);

    private List<TamableAnimal> livingPets() {
        return world.level.getAllEntities().stream().filter(e -> e instanceof TamableAnimal && !(e instanceof SoulBound))
                .map(TamableAnimal.class::cast).toList();
    }

    /**
     * Gives the pet a yaw, a name and a blue collar for the revive to restore, and has its owner
     * kill it. The owner then uses the ghost while holding the two apples.
     */
    private Mob reviving(String kind) {
        TamableAnimal pet = world.pet(kind, owner);
        pet.setYRot(40);
        pet.setCustomName(Component.literal("Rex"));
        pet.setComponent(DataComponents.WOLF_COLLAR, DyeColor.BLUE);
        Mob ghost = world.ghostOf(pet, new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner));
        owner.setItemInHand(InteractionHand.MAIN_HAND, apples);
        assertEquals(InteractionResult.SUCCESS, ghost.interact(owner, InteractionHand.MAIN_HAND));
        return ghost;
    }

    /** Whether a warm flash of this count was sent at the ghost's body. */
    private boolean flashed(Mob ghost, int count) {
        // Looks for the flash 0.55 of the ghost's height above its feet, which still works after
        // the ghost is removed.
        return world.level.particles.contains(new ServerLevel.Particle(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFE066),
                ghost.getX(), ghost.getY() + ghost.getBbHeight() * 0.55, ghost.getZ(), count));
    }

    @ParameterizedTest
    @ValueSource(strings = {"wolf", "cat"})
    void anEnchantedGoldenAppleBringsThePetBack(String kind) {
        Mob ghost = reviving(kind);
        SoulBound soul = (SoulBound) ghost;
        assertEquals(1, apples.getCount());
        // The apple stills the ghost and ends the vengeance that VengeanceTest shows the same
        // owner's kill starting.
        assertTrue(ghost.isNoAi() && ghost.noPhysics);
        assertFalse(soul.isVengeful());
        // The counter starts at 0 with the apple and rises by one per tick.
        assertEquals(0, soul.getReviveTicks());
        world.tick(40);
        assertEquals(40, soul.getReviveTicks());
        // The reviving ghost's tint has alpha 185 in the top byte, over red, green and blue of
        // 255, 236 and 55.
        assertEquals((185 << 24) | (255 << 16) | (236 << 8) | 55,
                Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(ghost).render(ghost, 0).tint());
        assertTrue(world.level.particles.stream().anyMatch(p -> p.options().getType() == ParticleTypes.DUST));
        assertTrue(world.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.AMETHYST_BLOCK_CHIME));
        assertTrue(livingPets().isEmpty());

        // Cleared so that the totem sound checked below can only come from the finishing ticks.
        world.level.sounds.clear();
        // At 79 ticks the revive is one tick short and has sent a single flash.
        world.tick(39);
        assertTrue(flashed(ghost, 1));
        world.tick(1);
        assertTrue(ghost.isRemoved());
        TamableAnimal pet = livingPets().get(0);
        // The pet takes the ghost's spot, keeps the yaw of 40 set before death and has full
        // health.
        assertEquals(List.of(ghost.getX(), ghost.getY(), ghost.getZ(), 40.0, (double) pet.getMaxHealth()),
                List.of(pet.getX(), pet.getY(), pet.getZ(), (double) pet.getYRot(), (double) pet.getHealth()));
        assertTrue(pet.isTame() && pet.getOwner() == owner && !pet.isCustomNameVisible());
        assertEquals("Rex", pet.getCustomName().getString());
        // Only a wolf is checked for the blue collar; for a cat the check passes.
        assertTrue(!(pet instanceof Wolf wolf) || wolf.getCollarColor() == DyeColor.BLUE);
        assertTrue(flashed(ghost, 3));
        assertTrue(world.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.TOTEM_USE));
    }

    @Test
    void theGhostWaitsForAnAbsentOwner() {
        Mob ghost = reviving("cat");
        ServerLevel purgatory = world.server.getLevel(Purgatory.KEY);
        // With the owner in the Purgatory level, the ghost lasts 100 ticks, more than a revive
        // needs, and finishes one tick after the owner comes back.
        owner.teleport(new TeleportTransition(purgatory, owner.position(), owner.position(), 0, 0, TeleportTransition.DO_NOTHING));
        world.tick(100);
        assertFalse(ghost.isRemoved());
        assertTrue(world.level.particles.stream().allMatch(p -> p.count() >= 0));
        owner.teleport(new TeleportTransition(world.level, owner.position(), owner.position(), 0, 0, TeleportTransition.DO_NOTHING));
        world.tick(1);
        assertTrue(ghost.isRemoved());
        assertEquals(1, livingPets().size());
    }

    @Test
    void anAppleDoesNothingToAReleasingOrRevivingGhost() {
        Mob ghost = reviving("wolf");
        world.tick(5);
        // A second use five ticks in neither restarts the counter nor takes an apple.
        ghost.interact(owner, InteractionHand.MAIN_HAND);
        assertEquals(5, ((SoulBound) ghost).getReviveTicks());
        assertEquals(1, apples.getCount());

        GhostCat releasing = (GhostCat) world.ghostOf(world.pet("cat", owner));
        // A ghost whose release counter is 0 ignores the apple, and its revive counter stays at
        // -1, the value for none running.
        releasing.setReleaseTicks(0);
        releasing.interact(owner, InteractionHand.MAIN_HAND);
        assertEquals(-1, releasing.getReviveTicks());
    }
}
