// Stand-in for the vanilla entity types of Minecraft that the mod and its players meet.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    public static final EntityType<Wolf> WOLF = EntityType.Builder.<Wolf>of(Wolf::new, MobCategory.CREATURE)
            .sized(0.6F, 0.85F).build(key("wolf"));
    public static final EntityType<Cat> CAT = EntityType.Builder.<Cat>of(Cat::new, MobCategory.CREATURE)
            .sized(0.6F, 0.7F).build(key("cat"));
    /**
     * No sized call, so the zombie gets the builder's 1.8 height, not Minecraft's 1.95.
     */
    public static final EntityType<Zombie> ZOMBIE = EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER)
            .build(key("zombie"));
    /** Players join through the server, never through create. */
    public static final EntityType<Player> PLAYER = EntityType.Builder.<Player>of((type, level) -> null,
            MobCategory.MISC).build(key("player"));
    /**
     * create gives null here, unlike Minecraft's item type.
     */
    public static final EntityType<ItemEntity> ITEM = EntityType.Builder.<ItemEntity>of((type, level) -> null,
            MobCategory.MISC).sized(0.25F, 0.25F).build(key("item"));

    private EntityTypes() {}

    private static ResourceKey<EntityType<?>> key(String name) {
        return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
    }
}
