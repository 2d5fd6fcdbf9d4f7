// Stand-in for Minecraft's LivingEntityRenderer: turns a living entity into what would be drawn, through its overridable parts.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> {
    /** What one frame draws: the body's render type (null: no body), its tint and scale, and the rest. */
    public record Drawn(@Nullable RenderType renderType, int tint, float scale, boolean layers,
                        float shadowRadius, float shadowStrength, boolean fire) { }

    private final float shadowRadius;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);

    public void extractRenderState(T entity, S state, float partialTicks) {
        state.displayFireAnimation = entity.isOnFire();
    }

    protected boolean isBodyVisible(S state) {
        return true;
    }

    protected @Nullable RenderType getRenderType(S state, boolean isBodyVisible, boolean forceTransparent,
                                                 boolean appearGlowing) {
        return isBodyVisible ? RenderTypes.entityCutoutNoCull(getTextureLocation(state)) : null;
    }

    protected int getModelTint(S state) {
        return -1;
    }

    protected boolean shouldRenderLayers(S state) {
        return true;
    }

    protected float getShadowRadius(S state) {
        return shadowRadius;
    }

    protected float getShadowStrength(S state) {
        return 1.0F;
    }

    /** Renders one frame of the entity, the stand-in's way: returns what would be drawn. */
    public Drawn render(T entity, float partialTicks) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTicks);
        RenderType type = getRenderType(state, isBodyVisible(state), false, false);
        return new Drawn(type, getModelTint(state), state.scale, shouldRenderLayers(state),
                getShadowRadius(state), getShadowStrength(state), state.displayFireAnimation);
    }
}
