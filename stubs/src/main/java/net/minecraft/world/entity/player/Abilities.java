// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: what a player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: items used are not consumed. */
    public boolean instabuild;
}
