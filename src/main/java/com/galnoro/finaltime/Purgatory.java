package com.galnoro.finaltime;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/**
 * The Purgatory dimension and its teleports. A player is sent in at {@link #SURFACE_Y}
 * and returned to where they came from once they fall to {@link #ESCAPE_Y}. A player
 * {@linkplain #send(ServerPlayer, boolean) sent in inescapable} cannot leave that way;
 * when their clock runs out they are killed ({@linkplain #doomStrike(ServerPlayer)}).
 */
public final class Purgatory {
    /** The Purgatory dimension key. */
    public static final ResourceKey<Level> KEY = ResourceKey.create(Registries.DIMENSION,
            Identifier.fromNamespaceAndPath(FinalTime.MODID, "purgatory"));

    /** Y the player arrives at. */
    public static final double SURFACE_Y = -49;

    /** Y at or below which a player who is not doomed is returned. */
    public static final double ESCAPE_Y = -70;

    /** How long a doomed player has before being killed - 5 seconds. */
    public static final int DOOMED_TICKS = 100;

    /** Keys the dimension round-trip state lives in on a player's persistent data. */
    private static final String IN_PURGATORY = "finaltime:in_purgatory";
    private static final String DOOMED = "finaltime:doomed";
    private static final String DOOM_TICKS = "finaltime:doom_ticks";

    private Purgatory() {}

    /** Sends a player into Purgatory with an escapable (non-doomed) stay. */
    public static void send(ServerPlayer player) {
        send(player, false);
    }

    /**
     * Sends a player into Purgatory, remembering where they came from so they can be
     * returned. Their position and dimension is only captured when they are not already
     * in Purgatory, so a repeated send cannot overwrite the original return point.
     *
     * @param inescapable when true the player is put into adventure mode and has
     *                    {@link #DOOMED_TICKS} on the clock before being killed.
     */
    public static void send(ServerPlayer player, boolean inescapable) {
        // Without a server nothing is written and nobody moves, so no in-Purgatory marker is left
        // on a player who never left.
        MinecraftServer server = player.level().getServer();
        if (server == null) return;
        ServerLevel purgatory = server.getLevel(KEY);
        if (purgatory == null) {
            // The dimension is missing - leave the player where they are.
            FinalTime.LOGGER.error("Purgatory dimension is missing - the player was not sent anywhere");
            return;
        }

        var data = player.getPersistentData();
        // Without this guard, a send made from inside Purgatory would record Purgatory itself as
        // the return point.
        if (!data.getBooleanOr(IN_PURGATORY, false)) {
            data.putBoolean(IN_PURGATORY, true);
            data.putDouble("finaltime:ret_x", player.getX());
            data.putDouble("finaltime:ret_y", player.getY());
            data.putDouble("finaltime:ret_z", player.getZ());
            data.putString("finaltime:ret_dim", player.level().dimension().identifier().toString());
        }

        // Doom state is rewritten on every send, so an escapable send made to a doomed player
        // clears the doom, zeroes the clock and gives back survival mode.
        if (!inescapable && isDoomed(player)) player.setGameMode(GameType.SURVIVAL);
        data.putBoolean(DOOMED, inescapable);
        // An escapable stay gets 0 here, which is never read, since the clock only runs while the
        // doomed flag is set.
        data.putInt(DOOM_TICKS, inescapable ? DOOMED_TICKS : 0);

        if (inescapable) {
            player.setGameMode(GameType.ADVENTURE);
            player.sendSystemMessage(Component.translatable("finaltime.hunted.doomed"));
        }
        // Arrival is always the centre of block column (0, 0), whatever the player's position
        // before.
        player.teleport(new TeleportTransition(purgatory,
                new Vec3(0.5, SURFACE_Y, 0.5),
                Vec3.ZERO, 0.0F, 0.0F, TeleportTransition.DO_NOTHING));
    }

    /**
     * Clears the doomed and in-Purgatory markers, restores survival mode and kills
     * the player.
     */
    public static void doomStrike(ServerPlayer player) {
        // Markers are cleared before the kill so the tick handler stops treating the player as
        // doomed, and the next send records a fresh return point.
        player.getPersistentData().putBoolean(DOOMED, false);
        player.getPersistentData().putBoolean(IN_PURGATORY, false);
        player.setGameMode(GameType.SURVIVAL);
        player.hurtServer(player.level(), player.damageSources().genericKill(), Float.MAX_VALUE);
    }

    /** Whether this player was sent into Purgatory with no escape. */
    public static boolean isDoomed(ServerPlayer player) {
        return player.getPersistentData().getBooleanOr(DOOMED, false);
    }

    /** The remaining ticks, of a doomed player. */
    public static int getDoomTicks(ServerPlayer player) {
        return player.getPersistentData().getIntOr(DOOM_TICKS, 0);
    }

    public static void setDoomTicks(ServerPlayer player, int ticks) {
        player.getPersistentData().putInt(DOOM_TICKS, ticks);
    }

    /**
     * Returns a player from Purgatory to where they were sent from, using the position
     * and dimension recorded when they were sent in. Clears the in-Purgatory marker so a
     * later send records a fresh return point.
     */
    public static void escape(ServerPlayer player) {
        var data = player.getPersistentData();
        // Markers are cleared before the server check, so even a skipped teleport leaves the
        // player unmarked.
        data.putBoolean(IN_PURGATORY, false);
        data.putBoolean(DOOMED, false);

        MinecraftServer server = player.level().getServer();
        if (server == null) return;
        // Each step falls back to the overworld: a missing entry, an identifier that cannot be
        // parsed, or a dimension the server does not have. Missing coordinates become (0, 64, 0).
        var dimId = Identifier.tryParse(data.getStringOr("finaltime:ret_dim", "minecraft:overworld"));
        ResourceKey<Level> backKey = dimId == null ? Level.OVERWORLD
                : ResourceKey.create(Registries.DIMENSION, dimId);
        ServerLevel back = server.getLevel(backKey);
        if (back == null) back = server.overworld();

        player.teleport(new TeleportTransition(back,
                new Vec3(data.getDoubleOr("finaltime:ret_x", 0.0),
                        data.getDoubleOr("finaltime:ret_y", 64.0),
                        data.getDoubleOr("finaltime:ret_z", 0.0)),
                Vec3.ZERO, 0.0F, 0.0F, TeleportTransition.DO_NOTHING));
    }
}
