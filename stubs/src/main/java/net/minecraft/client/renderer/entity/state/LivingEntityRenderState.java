// Stand-in for Minecraft's LivingEntityRenderState: a living entity's render state, with its scale.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float scale = 1.0F;
}
