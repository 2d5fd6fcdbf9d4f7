// Stand-in for Minecraft's EntityRendererProvider: makes the renderer for an entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;

public interface EntityRendererProvider<T extends LivingEntity> {
    LivingEntityRenderer<T, ?> create(Context context);

    /** What renderers are made with; the stand-in has no models or textures to hand them. */
    final class Context {
    }
}
