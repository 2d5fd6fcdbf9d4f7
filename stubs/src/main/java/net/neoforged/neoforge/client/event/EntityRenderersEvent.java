// Stand-in for NeoForge's EntityRenderersEvent: mods register their entity renderers with the dispatcher.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends LivingEntity> void registerEntityRenderer(EntityType<? extends T> type,
                                                                    EntityRendererProvider<T> provider) {
            // The provider goes straight into the running client's dispatcher, and T must be a
            // living entity, unlike NeoForge, which takes any entity type.
            Minecraft.getInstance().getEntityRenderDispatcher().register(type, provider);
        }
    }
}
