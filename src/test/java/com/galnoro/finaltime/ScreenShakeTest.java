/*
 * Tests the client camera shake that a vengeful ghost's countdown drives. Client tick events move
 * a shake intensity that grows as the countdown shortens and fades without one. Camera-angle
 * events jolt yaw, pitch and roll within limits scaled by that intensity.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

class ScreenShakeTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer owner = world.player("Alice", 0);
    private final Mob ghost = world.ghostOf(world.pet("wolf", owner), new DamageSource(DamageTypes.PLAYER_ATTACK, owner, owner));
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void showTheGhostOnAStillClient() {
        minecraft.level = null;
        clientTicks(1);
        minecraft.level = new ClientLevel(world.level);
        minecraft.player = new LocalPlayer(owner);
    }

    private static void clientTicks(int ticks) {
        for (int i = 0; i < ticks; i++) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private void countdownAt(int ticks) {
        ((SoulBound) ghost).setVengeanceTicks(ticks + 1);
        world.tick(1);
    }

    /** The widest yaw, pitch and roll jolts over many frames, as shares of their limits at full intensity. */
    private static List<Float> shake() {
        float yaw = 0;
        float pitch = 0;
        float roll = 0;
        // Running 500 frames lets the random jolts come within the 5% of their limit that
        // assertShake allows.
        for (int frame = 0; frame < 500; frame++) {
            ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(10, 20, 30));
            yaw = Math.max(yaw, Math.abs(angles.getYaw() - 10) / 4.5F);
            pitch = Math.max(pitch, Math.abs(angles.getPitch() - 20) / 4.5F);
            roll = Math.max(roll, Math.abs(angles.getRoll() - 30) / 7.2F);
        }
        return List.of(yaw, pitch, roll);
    }

    private static void assertShake(float intensity) {
        for (float share : shake()) {
            assertTrue(share <= intensity + 1e-5F && share >= intensity * 0.95F, share + " for " + intensity);
        }
    }

    @Test
    void theCameraShakesMoreAsTheCountdownRunsOut() {
        // At 201 ticks left there is no shake.
        countdownAt(201);
        clientTicks(3);
        assertEquals(List.of(0F, 0F, 0F), shake());
        countdownAt(100);
        clientTicks(1);
        // At 100 ticks left, the intensity moves 35% of the way toward 0.25 each client tick:
        // 0.0875 after one tick, then 0.0875 + 0.35 × 0.1625 = 0.144375.
        assertShake(0.35F * 0.25F);
        clientTicks(1);
        assertShake(0.0875F + 0.35F * (0.25F - 0.0875F));
    }

    @Test
    void theShakeFadesWithoutACountdownAndStopsWithoutALevel() {
        countdownAt(20);
        clientTicks(40);
        // After 40 client ticks at 20 left, the intensity has settled at 0.81.
        float intensity = 0.9F * 0.9F;
        assertShake(intensity);
        ghost.discard();
        clientTicks(2);
        // Without a ghost the intensity falls 0.04 per tick, so 0.08 over two.
        assertShake(intensity - 0.08F);
        minecraft.level = null;
        // With no level the shake drops to zero at once.
        clientTicks(1);
        assertEquals(List.of(0F, 0F, 0F), shake());
    }
}
