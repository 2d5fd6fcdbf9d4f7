// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's player, its equipment synced from the server's.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
    private final ServerPlayer synced;

    public LocalPlayer(ServerPlayer synced) {
        super(synced.level(), synced.getGameProfile());
        this.synced = synced;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return synced.getItemBySlot(slot);
    }
}
