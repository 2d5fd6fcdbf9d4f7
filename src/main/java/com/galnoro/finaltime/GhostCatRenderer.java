package com.galnoro.finaltime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * Ghostly cat renderer. Draws the cat texture translucent, only for players with a lens,
 * and fades it toward a solid gold tint during the revival ritual.
 */
public class GhostCatRenderer extends CatRenderer {

  /**
   * Opacity outside the ritual. The revival fade starts from this value.
   */
  private static final float GHOST_ALPHA = 0.45F;

  public GhostCatRenderer(EntityRendererProvider.Context context) {
    super(context);
  }

  /**
   * Checked against the local player, so each client decides for itself whether the ghost is
   * drawn.
   */
  private static boolean canSee() {
    Minecraft mc = Minecraft.getInstance();
    return mc.player != null && Ghosts.hasLens(mc.player);
  }

  @Override
  protected boolean isBodyVisible(CatRenderState state) {
    return canSee();
  }

  private static final ContextKey<Integer> REVIVING =
      new ContextKey<>(Identifier.fromNamespaceAndPath(FinalTime.MODID, "reviving_cat"));

  @Override
  protected int getModelTint(CatRenderState state) {
    // during revival, fade toward solid cat over the ritual
    Integer reviving = state.getRenderData(REVIVING);
    if (reviving != null && reviving > 0) {
      // The fade runs over the whole ritual. At 40 ticks, progress is 0.5,
      // alpha is 0.725, and the tint is a=185, r=255, g=236, b=55.
      float progress = Math.min(1.0F, reviving / (float) Ghosts.REVIVE_DURATION);
      float alpha = GHOST_ALPHA + progress * (1.0F - GHOST_ALPHA);
      int a = Math.round(alpha * 255.0F);
      int r = 255;
      int g = Math.round((0.85F + progress * 0.15F) * 255.0F);
      // Blue falls from 110 to 0, so the ghost ends fully opaque and yellow-gold.
      int b = Math.round((1.0F - alpha) * 200.0F);
      return (a << 24) | (r << 16) | (g << 8) | b;
    }
    return ARGB.white(GHOST_ALPHA);
  }

  @Override
  protected RenderType getRenderType(
      CatRenderState state, boolean isBodyVisible, boolean forceTransparent, boolean appearGlowing) {
    // Returning null draws nothing for viewers without a lens.
    if (!canSee()) return null;
    Identifier texture = getTextureLocation(state);
    return RenderTypes.entityTranslucent(texture);
  }

  @Override
  protected boolean shouldRenderLayers(CatRenderState state) {
    return canSee();
  }

  /** No ground shadow — ghosts are intangible. */
  @Override
  protected float getShadowRadius(CatRenderState state) {
    return 0.0F;
  }

  @Override
  protected float getShadowStrength(CatRenderState state) {
    return 0.0F;
  }

  @Override
  public void extractRenderState(
      Cat entity,
      CatRenderState state,
      float partialTicks) {
    super.extractRenderState(entity, state, partialTicks);
    // Ghosts never show the burning overlay.
    state.displayFireAnimation = false;
    if (entity instanceof GhostCat ghost) {
      state.scale = Ghosts.releaseScale(ghost.getReleaseTicks());
      // pass the reviving tick count so getModelTint can fade through the ritual
      state.setRenderData(REVIVING, ghost.getSyncedReviving());
    }
  }
}
