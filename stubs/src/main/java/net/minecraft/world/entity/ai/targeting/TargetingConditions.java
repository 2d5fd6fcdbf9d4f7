// Stand-in for Minecraft's net.minecraft.world.entity.ai.targeting.TargetingConditions: only its Selector.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class TargetingConditions {
    private TargetingConditions() {}

    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
