// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the client's view of a server level's entities.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final ServerLevel shown;
    private final RandomSource random = RandomSource.create();

    /** Shows the entities of the level, standing in for what the integrated server syncs. */
    public ClientLevel(ServerLevel shown) {
        this.shown = shown;
    }

    public Iterable<Entity> entitiesForRendering() {
        return shown.getAllEntities();
    }

    public RandomSource getRandom() {
        return random;
    }
}
