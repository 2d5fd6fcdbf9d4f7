// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: ready-made damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource genericKill() {
        return new DamageSource(DamageTypes.GENERIC_KILL, null, null);
    }
}
