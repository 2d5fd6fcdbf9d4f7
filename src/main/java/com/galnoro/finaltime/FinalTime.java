/*
 * Entry point of the mod, holding the deferred registers for its three lens items, its two ghost
 * entity types and its creative tab. The constructor attaches each register to the mod event bus,
 * adds the listener that supplies the ghost mobs' default attributes, and hooks the handler
 * classes onto the game event bus. Every holder declared here can only be resolved with get()
 * after its register has been attached and the game has run registration.
 */
package com.galnoro.finaltime;

import com.mojang.logging.LogUtils;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The annotation's id must equal MODID, which all three registers are created under.
 */
@Mod(FinalTime.MODID)
public class FinalTime {
    public static final String MODID = "finaltime";

    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister.Entities ENTITIES = DeferredRegister.createEntities(MODID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Each lens stacks to one and carries the head-slot equippable component, so it can be worn;
     * the three lenses differ only in their name and the Tier given to LensItem.
     */
    public static final DeferredItem<LensItem> LENS = ITEMS.registerItem(
            "lens", props -> new LensItem(props, LensItem.Tier.PLAIN),
            props -> props.stacksTo(1).component(DataComponents.EQUIPPABLE, LensItem.HEAD_EQUIPPABLE));

    public static final DeferredItem<LensItem> CRACKED_LENS = ITEMS.registerItem(
            "cracked_lens", props -> new LensItem(props, LensItem.Tier.CRACKED),
            props -> props.stacksTo(1).component(DataComponents.EQUIPPABLE, LensItem.HEAD_EQUIPPABLE));

    public static final DeferredItem<LensItem> SOUL_LENS = ITEMS.registerItem(
            "soul_lens", props -> new LensItem(props, LensItem.Tier.SOUL),
            props -> props.stacksTo(1).component(DataComponents.EQUIPPABLE, LensItem.HEAD_EQUIPPABLE));

    /**
     * The hitbox is 0.6 blocks wide and 0.85 tall; the ghost cat differs only in its 0.7 height.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GhostWolf>> GHOST_WOLF =
            ENTITIES.registerEntityType(
                    "ghost_wolf",
                    GhostWolf::new,
                    MobCategory.CREATURE,
                    builder -> builder.sized(0.6F, 0.85F).clientTrackingRange(10));

    public static final DeferredHolder<EntityType<?>, EntityType<GhostCat>> GHOST_CAT =
            ENTITIES.registerEntityType(
                    "ghost_cat",
                    GhostCat::new,
                    MobCategory.CREATURE,
                    builder -> builder.sized(0.6F, 0.7F).clientTrackingRange(10));

    /**
     * The icon and the item list are given as lambdas because the lens holders cannot be resolved
     * until registration has run.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register(
            "finaltime", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.finaltime"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> LENS.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The tab lists only the three lenses.
                        output.accept(LENS.get());
                        output.accept(CRACKED_LENS.get());
                        output.accept(SOUL_LENS.get());
                    })
                    .build());

    public FinalTime(IEventBus modEventBus) {
        // The registers are attached here, in the constructor, so that they are in place before
        // the registry events fire.
        ITEMS.register(modEventBus);
        ENTITIES.register(modEventBus);
        TABS.register(modEventBus);
        // Registers a listener for the event where each living entity type gets its default
        // attributes; a ghost type with no entry there has no attributes to spawn with.
        modEventBus.addListener(FinalTime::registerAttributes);
        // Registering a class, rather than an instance, hooks only its static @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(GhostEvents.class);
        NeoForge.EVENT_BUS.register(PurgatoryEvents.class);
        NeoForge.EVENT_BUS.register(LensWearEvents.class);
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // Both entity types are already registered when this event fires, so get() resolves here.
        event.put(GHOST_WOLF.get(), GhostWolf.attributes().build());
        event.put(GHOST_CAT.get(), GhostCat.attributes().build());
    }
}
