// Stand-in for Minecraft's OwnerHurtTargetGoal: a tamed mob targets whoever its owner last hurt.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jspecify.annotations.Nullable;

public class OwnerHurtTargetGoal extends Goal {
    private final TamableAnimal animal;

    public OwnerHurtTargetGoal(TamableAnimal animal) {
        this.animal = animal;
    }

    @Override
    public @Nullable LivingEntity findTarget() {
        // No timestamp check, unlike Minecraft, so each call returns the same victim.
        LivingEntity owner = animal.isTame() ? animal.getOwner() : null;
        LivingEntity victim = owner == null ? null : owner.getLastHurtMob();
        return victim != null && victim.isAlive() && animal.canAttack(victim) ? victim : null;
    }
}
