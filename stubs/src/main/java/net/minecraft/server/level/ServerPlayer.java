// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on the server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.TeleportTransition;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public GameType gameMode() {
        return gameMode;
    }

    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        // Only instabuild changes here; Minecraft also updates flying and invulnerability for the
        // mode.
        getAbilities().instabuild = gameMode == GameType.CREATIVE;
        return true;
    }

    /** Moves the player into the transition's level at its position. */
    public ServerPlayer teleport(TeleportTransition transition) {
        // Removes and re-adds the player even within one level, unlike Minecraft.
        level().removeEntity(this);
        setLevel(transition.newLevel());
        setPos(transition.position().x, transition.position().y, transition.position().z);
        setYRot(transition.yRot());
        transition.newLevel().addFreshEntity(this);
        transition.postTeleportTransition().onTransition(this);
        return this;
    }
}
