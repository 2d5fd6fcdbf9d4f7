// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: a level on the server, recording the particles and sounds it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level {
    public record Particle(ParticleOptions options, double x, double y, double z, int count) { }

    public record Sound(SoundEvent sound, double x, double y, double z) { }

    private final MinecraftServer server;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public void sendParticles(ParticleOptions options, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        // Only records the particle, dropping spread and speed; Minecraft sends it to nearby
        // players and returns how many.
        particles.add(new Particle(options, x, y, z, count));
    }

    /** Plays a sound for everyone near it but the given player (null: everyone). */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound,
                          SoundSource source, float volume, float pitch) {
        // Only recorded here; except, source, volume and pitch are dropped.
        sounds.add(new Sound(sound, x, y, z));
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        playSound(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }
}
