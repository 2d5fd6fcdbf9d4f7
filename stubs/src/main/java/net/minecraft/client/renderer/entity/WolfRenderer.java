// Stand-in for Minecraft's WolfRenderer: draws wolves with the vanilla wolf texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.wolf.Wolf;

public class WolfRenderer extends LivingEntityRenderer<Wolf, WolfRenderState> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/wolf/wolf_tame.png");

    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, 0.5F);
    }

    @Override
    public WolfRenderState createRenderState() {
        return new WolfRenderState();
    }

    @Override
    public Identifier getTextureLocation(WolfRenderState state) {
        // Always the tame texture, unlike Minecraft, which picks by variant and by tame or angry
        // state.
        return TEXTURE;
    }
}
