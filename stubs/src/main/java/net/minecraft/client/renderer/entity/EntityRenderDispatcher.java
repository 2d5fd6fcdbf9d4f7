// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity, made from the provider registered for its type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers = new HashMap<>();

    public void register(EntityType<?> type, EntityRendererProvider<?> provider) {
        providers.put(type, provider);
    }

    /** The renderer for the entity's type; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends LivingEntity> @Nullable LivingEntityRenderer<? super T, ?> getRenderer(T entity) {
        EntityRendererProvider<?> provider = providers.get(entity.getType());
        if (provider == null) return null;
        return (LivingEntityRenderer<? super T, ?>) renderers.computeIfAbsent(entity.getType(),
                type -> provider.create(new EntityRendererProvider.Context()));
    }
}
