// Stand-in for Minecraft's CatRenderState: a cat's render state.
package net.minecraft.client.renderer.entity.state;

public class CatRenderState extends LivingEntityRenderState {
}
