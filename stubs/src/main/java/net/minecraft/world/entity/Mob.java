// Stand-in for Minecraft's net.minecraft.world.entity.Mob: a living entity with goals, a target and interactions.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    /** Mobs farther than this from every player may despawn. */
    private static final double DESPAWN_DISTANCE = 128.0;
    private static final int AMBIENT_SOUND_INTERVAL = 80;

    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward = 5;
    private boolean noAi;
    private boolean persistenceRequired;
    private @Nullable LivingEntity target;
    private @Nullable Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    /** Plays the ambient sound every few seconds and, unless its AI is off, runs its target goals. */
    @Override
    public void tick() {
        super.tick();
        if (tickCount % AMBIENT_SOUND_INTERVAL == 0) makeSound(getAmbientSound());
        if (noAi) return;
        for (Goal goal : targetSelector.getGoals()) {
            LivingEntity found = goal.findTarget();
            if (found != null) {
                setTarget(found);
                return;
            }
        }
    }

    protected @Nullable SoundEvent getAmbientSound() {
        return null;
    }

    /** A player's use of the item in their hand on this mob: a lead leashes it, else mobInteract. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.LEAD) && canBeLeashed()) {
            leashHolder = player;
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean canBeLeashed() {
        return true;
    }

    public @Nullable Entity getLeashHolder() {
        return leashHolder;
    }

    /** Despawns the mob when every player is far away, unless it must persist. */
    public void checkDespawn() {
        double nearest = level().players().stream().mapToDouble(this::distanceToSqr).min().orElse(-1);
        if (nearest < 0 || persistenceRequired) return;
        double distance = Math.sqrt(nearest);
        if (distance > DESPAWN_DISTANCE && removeWhenFarAway(distance)) discard();
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public @Nullable LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }
}
