// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal: a mob that a player can tame and own.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class TamableAnimal extends Mob {
    private boolean tame;
    private @Nullable UUID ownerId;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.ownerId = owner == null ? null : owner.getUUID();
    }

    /** The owning player if they are in this level, else null. */
    public @Nullable LivingEntity getOwner() {
        return ownerId == null ? null : level().getPlayerByUUID(ownerId);
    }
}
