/*
 * Draws the ghost wolf as a translucent, shadowless wolf that is shown only when Ghosts.hasLens is
 * true for the client player. extractRenderState copies the release scale and the synced revival
 * progress from the entity into the render state. getModelTint turns that progress into a fade
 * from pale translucent white to opaque yellow. canSee gates the body, the render type and the
 * layers alike.
 */
package com.galnoro.finaltime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.animal.wolf.Wolf;

public class GhostWolfRenderer extends WolfRenderer {

    private static final float GHOST_ALPHA = 0.45f;

    // Render-state carry over so getModelTint can animate a reviving wolf.
    private static final ContextKey<Integer> REVIVING =
            new ContextKey<>(Identifier.fromNamespaceAndPath(FinalTime.MODID, "reviving"));

    public GhostWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    private static boolean canSee() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && Ghosts.hasLens(mc.player);
    }

    @Override
    protected boolean isBodyVisible(WolfRenderState state) {
        return canSee();
    }

    @Override
    public void extractRenderState(Wolf entity, WolfRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.displayFireAnimation = false;
        if (entity instanceof GhostWolf ghost) {
            // Scale comes from the release counter through Ghosts.releaseScale, and the synced
            // revival value is stored under REVIVING.
            state.scale = Ghosts.releaseScale(ghost.getReleaseTicks());
            state.setRenderData(REVIVING, ghost.getSyncedReviving());
        }
    }

    @Override
    protected int getModelTint(WolfRenderState state) {
        Integer reviving = state.getRenderData(REVIVING);
        // The fade runs over the whole ritual. At reviving = 40, t = 0.5 and alpha = 0.725,
        // giving A=185, G=236 and B=55. By 80 the tint is opaque, with G=255 and B=0.
        if (reviving != null && reviving > 0) {
            // t is capped at 1, so a counter past the duration keeps the opaque tint. Near the
            // start, alpha is about 0.45 with G=217 and B=110; as t grows, green rises toward 255
            // and blue falls toward 0.
            float t = Math.min(1.0f, reviving / (float) Ghosts.REVIVE_DURATION);
            float alpha = GHOST_ALPHA + t * (1.0f - GHOST_ALPHA);
            int a = Math.round(alpha * 255);
            int r = 255;
            int g = Math.round((0.85f + t * 0.15f) * 255);
            int b = Math.round((1.0f - alpha) * 200);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
        // Outside a ritual the tint is white at 45% alpha, which rounds to 115 of 255.
        return ARGB.white(GHOST_ALPHA);
    }

    @Override
    protected RenderType getRenderType(
            WolfRenderState state, boolean isBodyVisible, boolean forceTransparent, boolean appearGlowing) {
        // With no lens, no render type is returned and the body is not drawn; otherwise the
        // translucent type lets the tint alpha show.
        if (!canSee()) return null;
        Identifier texture = getTextureLocation(state);
        return RenderTypes.entityTranslucent(texture);
    }

    @Override
    protected boolean shouldRenderLayers(WolfRenderState state) {
        return canSee();
    }

    @Override
    protected float getShadowRadius(WolfRenderState state) {
        return 0.0f;
    }

    @Override
    protected float getShadowStrength(WolfRenderState state) {
        return 0.0f;
    }
}
