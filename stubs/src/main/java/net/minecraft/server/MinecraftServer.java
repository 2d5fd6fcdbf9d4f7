// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: its levels and the tick that runs them.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    /** A server with the dimensions of every loaded mod's data. */
    public MinecraftServer() {
        this(ModLoader.getModIds());
    }

    /** A server with the overworld and each dimension in data/&lt;namespace&gt;/dimension of the given namespaces. */
    public MinecraftServer(Collection<String> dataNamespaces) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        for (String namespace : dataNamespaces) {
            for (String name : dimensionNames(namespace)) {
                ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(namespace, name));
                levels.put(key, new ServerLevel(this, key));
            }
        }
    }

    private static List<String> dimensionNames(String namespace) {
        URL dir = MinecraftServer.class.getClassLoader().getResource("data/" + namespace + "/dimension");
        if (dir == null) return List.of();
        try (Stream<Path> files = Files.list(Path.of(dir.toURI()))) {
            return files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".json"))
                    .map(n -> n.substring(0, n.length() - ".json".length())).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /**
     * One game tick: every entity of every level ticks, each player's tick followed by a
     * PlayerTickEvent.Post on the game bus; then mobs far from every player may despawn.
     */
    public void tick() {
        List<Entity> all = new ArrayList<>();
        levels.values().forEach(level -> all.addAll(level.getAllEntities()));
        for (Entity entity : all) {
            if (entity.isRemoved()) continue;
            entity.tickCount++;
            entity.tick();
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        for (Entity entity : all) {
            if (entity instanceof Mob mob && !mob.isRemoved()) mob.checkDespawn();
        }
    }
}
