// Stand-in for Minecraft's WolfRenderState: a wolf's render state.
package net.minecraft.client.renderer.entity.state;

public class WolfRenderState extends LivingEntityRenderState {
}
