package com.galnoro.finaltime;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Shakes the player's camera while a {@link GhostWolf} or {@link GhostCat} countdown
 * runs low. The shake grows as the lowest synced countdown approaches zero, and when
 * no countdown is in range the remaining intensity decays over a few ticks rather
 * than cutting hard.
 */
@EventBusSubscriber(modid = FinalTime.MODID, value = Dist.CLIENT)
public final class ScreenShake {
    /** Start shaking once a countdown is at or under this many ticks (10 s). */
    private static final int SHAKE_THRESHOLD = 200;

    /** Peak yaw and pitch rotation in degrees; roll swings 1.6 times as far. */
    private static final float MAX_ANGLE = 4.5F;

    /** 0 = still, up to 1 as the countdown reaches zero. Eased every tick. */
    private static float intensity;

    private ScreenShake() { }

    /** Folds the lowest countdown into a single eased intensity. */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            // Reset on leaving a world so a shake does not carry into the next one.
            intensity = 0F;
            return;
        }

        // The shortest clock wins.
        int lowest = Integer.MAX_VALUE;
        for (Entity entity : mc.level.entitiesForRendering()) {
            int countdown = -1;
            if (entity instanceof GhostWolf wolf) {
                countdown = wolf.getSyncedCountdown();
            } else if (entity instanceof GhostCat cat) {
                countdown = cat.getSyncedCountdown();
            }
            // Other entities keep -1, and a countdown of 0 or below never counts towards the
            // lowest.
            if (countdown > 0 && countdown < lowest) lowest = countdown;
        }

        // At 0.04 a tick, a full intensity of 1 fades to nothing in 25 ticks.
        if (lowest == Integer.MAX_VALUE || lowest > SHAKE_THRESHOLD) {
            // No countdown in range: shrink to nothing.
            intensity = Math.max(0F, intensity - 0.04F);
            return;
        }

        // Map the threshold -> 0 curve onto 0 -> 1, then ease towards its square so
        // the shake swells only late.
        float progress = 1F - lowest / (float) SHAKE_THRESHOLD;
        float target = progress * progress;
        intensity = Mth.lerp(0.35F, intensity, target);
    }

    /** Adds bounded random rotation to the view while {@link #intensity} is up. */
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Below this the shake is too small to matter, so the camera is left untouched.
        if (intensity <= 0.001F) return;

        Minecraft mc = Minecraft.getInstance();
        // Without a level there is no level random, so a fresh source is used.
        RandomSource random = mc.level == null ? RandomSource.create() : mc.level.getRandom();

        // Per-axis jitter; roll swings wider than yaw and pitch.
        float amplitude = intensity * MAX_ANGLE;
        // Each axis gets a fresh offset within ±amplitude on every call, with no smoothing between
        // calls. At intensity 1 that is ±4.5° for yaw and pitch and ±7.2° for roll.
        float yawJolt = (random.nextFloat() - 0.5F) * 2F * amplitude;
        float pitchJolt = (random.nextFloat() - 0.5F) * 2F * amplitude;
        float rollJolt = (random.nextFloat() - 0.5F) * 2F * amplitude * 1.6F;

        event.setYaw(event.getYaw() + yawJolt);
        event.setPitch(event.getPitch() + pitchJolt);
        event.setRoll(event.getRoll() + rollJolt);
    }
}
