// Stand-in for Minecraft's CatRenderer: draws cats with a vanilla cat texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.CatRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.feline.Cat;

public class CatRenderer extends LivingEntityRenderer<Cat, CatRenderState> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/cat/tabby.png");

    public CatRenderer(EntityRendererProvider.Context context) {
        super(context, 0.4F);
    }

    @Override
    public CatRenderState createRenderState() {
        return new CatRenderState();
    }

    @Override
    public Identifier getTextureLocation(CatRenderState state) {
        // Every cat gets this one texture, unlike Minecraft, which picks it from the cat's
        // variant.
        return TEXTURE;
    }
}
