// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of a class that passes its selector.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jspecify.annotations.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    /**
     * Fixed, where Minecraft reads the mob's follow range attribute.
     */
    private static final double FOLLOW_RANGE = 16.0;

    private final Mob mob;
    private final Class<T> targetType;
    private final TargetingConditions.@Nullable Selector selector;

    /**
     * randomInterval, mustSee and mustReach are ignored: every call searches, with no sight or
     * path check.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, TargetingConditions.@Nullable Selector selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    @Override
    public @Nullable LivingEntity findTarget() {
        if (!(mob.level() instanceof ServerLevel level)) return null;
        return level.getAllEntities().stream()
                .filter(e -> e != mob && targetType.isInstance(e) && mob.distanceToSqr(e) <= FOLLOW_RANGE * FOLLOW_RANGE)
                .map(targetType::cast)
                .filter(t -> t.isAlive() && (selector == null || selector.test(t, level)) && mob.canAttack(t))
                .min(Comparator.comparingDouble(mob::distanceToSqr))
                .orElse(null);
    }
}
