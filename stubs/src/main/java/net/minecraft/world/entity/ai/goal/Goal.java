// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal: one behaviour of a mob.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;

public abstract class Goal {
    /** For a target goal, the entity it would target now; null when it has none, or is no target goal. */
    public @Nullable LivingEntity findTarget() {
        return null;
    }
}
