/*
 * Helpers for the tests, each test building its own world. Players and pets are placed at y 64 on
 * the overworld, and ghostOf kills a pet and returns the newest ghost. tick advances the server by
 * whole ticks, and text and texts turn translated components into strings for comparison.
 */
package com.galnoro.finaltime;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.neoforged.fml.ModLoader;

/** A started server with the mod loaded, as the example starts it, and the steps a player takes in it. */
final class TestWorld {
    final MinecraftServer server;
    final ServerLevel level;

    TestWorld() {
        ModLoader.load(FinalTime.class, FinalTimeClient.class, ScreenShake.class);
        server = new MinecraftServer();
        level = server.overworld();
    }

    ServerPlayer player(String name, double x) {
        // Each player gets a random UUID, so two players with the same name still differ.
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), name));
        player.setPos(x, 64, 0);
        level.addFreshEntity(player);
        return player;
    }

    static EntityType<? extends TamableAnimal> petType(String kind) {
        return kind.equals("wolf") ? EntityTypes.WOLF : EntityTypes.CAT;
    }

    <T extends Mob> T spawn(EntityType<T> type, double x) {
        T mob = type.create(level, EntitySpawnReason.TRIGGERED);
        mob.setPos(x, 64, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    TamableAnimal pet(String kind, ServerPlayer owner) {
        // Pets appear 5 blocks along x from their owner.
        TamableAnimal pet = spawn(petType(kind), owner.getX() + 5);
        pet.setTame(true, true);
        pet.setOwner(owner);
        return pet;
    }

    /** Kills the pet as the source says and returns the ghost it leaves. */
    Mob ghostOf(TamableAnimal pet, DamageSource source) {
        // Damage of Float.MAX_VALUE kills the pet at once. The ghost is taken as the last in the
        // list, and if the death left none, get(-1) throws.
        pet.hurtServer(level, source, Float.MAX_VALUE);
        List<Mob> ghosts = ghosts();
        return ghosts.get(ghosts.size() - 1);
    }

    Mob ghostOf(TamableAnimal pet) {
        // A lava death with no attacking entity, for tests that need no killer.
        return ghostOf(pet, new DamageSource(DamageTypes.LAVA, null, null));
    }

    List<Mob> ghosts() {
        // Returns every SoulBound entity in the level, in the order getAllEntities gives them.
        return level.getAllEntities().stream().filter(e -> e instanceof SoulBound).map(Mob.class::cast).toList();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    static String text(String key, Object... args) {
        // Resolves the key with its arguments, for comparing against sent messages.
        return Component.translatable(key, args).getString();
    }

    static List<String> texts(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }
}
