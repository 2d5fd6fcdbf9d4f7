// Stand-in for Minecraft's OwnerHurtByTargetGoal: a tamed mob targets whoever last hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jspecify.annotations.Nullable;

public class OwnerHurtByTargetGoal extends Goal {
    private final TamableAnimal animal;

    public OwnerHurtByTargetGoal(TamableAnimal animal) {
        this.animal = animal;
    }

    @Override
    public @Nullable LivingEntity findTarget() {
        // No timestamp check, unlike Minecraft, so each call returns the same attacker.
        LivingEntity owner = animal.isTame() ? animal.getOwner() : null;
        LivingEntity attacker = owner == null ? null : owner.getLastHurtByMob();
        return attacker != null && attacker.isAlive() && animal.canAttack(attacker) ? attacker : null;
    }
}
