// Stand-in for Minecraft's net.minecraft.world.entity.animal.wolf.Wolf: a tameable wolf with a collar.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the living-entity attributes, not the mob attribute set Minecraft's wolf
        // uses.
        return LivingEntity.createLivingAttributes().add(Attributes.MAX_HEALTH, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 4.0);
    }

    /** The WOLF_COLLAR component, red when none was set. */
    public DyeColor getCollarColor() {
        DyeColor color = get(DataComponents.WOLF_COLLAR);
        return color == null ? DyeColor.RED : color;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Always this sound here; Minecraft's wolf picks its sound by state.
        return SoundEvents.WOLF_AMBIENT;
    }
}
