package com.galnoro.finaltime;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Per-tick handling of players in {@link Purgatory}: a doomed player's clock counts
 * down, any other player is returned once they reach {@link Purgatory#ESCAPE_Y}.
 */
public final class PurgatoryEvents {
    private PurgatoryEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The stored markers alone trigger nothing; only a player actually in the Purgatory
        // dimension is handled.
        if (!player.level().dimension().equals(Purgatory.KEY)) return;

        if (Purgatory.isDoomed(player)) {
            tickDoomed(player);
        } else if (player.getY() <= Purgatory.ESCAPE_Y) {
            Purgatory.escape(player);
            player.sendSystemMessage(Component.translatable("finaltime.purgatory.escaped"));
        }
    }

    /** Counts a doomed player's clock down; once it has run out they are killed. */
    private static void tickDoomed(ServerPlayer player) {
        int left = Purgatory.getDoomTicks(player);
        // With 100 ticks the clock is decremented 100 times, and the player is killed on the tick
        // that reads 0.
        if (left <= 0) {
            Purgatory.doomStrike(player);
            return;
        }
        left--;
        Purgatory.setDoomTicks(player, left);

        // Once a second (not every tick).
        if (left % 20 == 0 && left > 0) {
            player.sendOverlayMessage(Component.translatable("finaltime.hunted.countdown", left / 20)
                    .withStyle(ChatFormatting.DARK_RED));
        }
    }
}
