// The example: loads the mod into the stand-in host, starts a server with one player and ticks the world for five seconds.
package example;

import java.util.UUID;

import com.galnoro.finaltime.FinalTime;
import com.galnoro.finaltime.FinalTimeClient;
import com.galnoro.finaltime.ScreenShake;
import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class RunFinalTime {
    private RunFinalTime() {}

    public static void main(String[] args) {
        ModLoader.load(FinalTime.class, FinalTimeClient.class, ScreenShake.class);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Player"));
        player.setPos(0.5, 64, 0.5);
        server.overworld().addFreshEntity(player);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(server.overworld());
        minecraft.player = new LocalPlayer(player);
        for (int tick = 0; tick < 100; tick++) {
            server.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        FinalTime.LOGGER.info("Ticked the world for 5 seconds");
    }
}
