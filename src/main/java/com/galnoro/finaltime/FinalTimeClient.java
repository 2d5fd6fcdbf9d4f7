/*
 * Runs only on the client and links each ghost entity type to the constructor of its renderer when
 * the game asks for entity renderers.
 */
package com.galnoro.finaltime;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = FinalTime.MODID, value = Dist.CLIENT)
public final class FinalTimeClient {

    private FinalTimeClient() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FinalTime.GHOST_WOLF.get(), GhostWolfRenderer::new);
        event.registerEntityRenderer(FinalTime.GHOST_CAT.get(), GhostCatRenderer::new);
    }
}
