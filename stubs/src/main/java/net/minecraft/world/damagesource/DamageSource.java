// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: a hit's type and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final @Nullable Entity directEntity;
    private final @Nullable Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    /** The entity responsible, such as the archer. */
    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    /** The entity that struck, such as the arrow. */
    public @Nullable Entity getDirectEntity() {
        return directEntity;
    }
}
