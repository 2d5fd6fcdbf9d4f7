/*
 * Checks what loading registers: three lens items that stack to 1 and equip on the head without
 * swapping, plus ghost wolf and cat entity types with their sizes and 1000 attack damage. It also
 * covers a "FinalTime" creative tab after Combat that lists the lenses, a renderer for each ghost
 * type, and the purgatory level on the server.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class LoadingTest {
    /**
     * Builds an identifier in the "finaltime" namespace for registry lookups.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("finaltime", path);
    }

    @Test
    void loadingRegistersLensesGhostsTabAttributesRenderersAndPurgatory() {
        // The world supplies the level the ghosts are created in and the server asked for the
        // purgatory level.
        TestWorld world = new TestWorld();
        for (String name : List.of("lens", "cracked_lens", "soul_lens")) {
            ItemStack lens = BuiltInRegistries.ITEM.getValue(id(name)).getDefaultInstance();
            assertInstanceOf(LensItem.class, lens.getItem());
            assertEquals(1, lens.getMaxStackSize());
            assertEquals(EquipmentSlot.HEAD, lens.get(DataComponents.EQUIPPABLE).slot());
            assertFalse(lens.get(DataComponents.EQUIPPABLE).swappable());
        }
        EntityType<?> wolf = BuiltInRegistries.ENTITY_TYPE.getValue(id("ghost_wolf"));
        EntityType<?> cat = BuiltInRegistries.ENTITY_TYPE.getValue(id("ghost_cat"));
        // The ghost wolf is 0.6 wide and 0.85 tall, the ghost cat 0.6 by 0.7.
        assertEquals(List.of(0.6F, 0.85F, 0.6F, 0.7F), List.of(wolf.getWidth(), wolf.getHeight(), cat.getWidth(), cat.getHeight()));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("finaltime"));
        assertEquals("FinalTime", tab.getDisplayName().getString());
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.getTabsBefore());
        assertEquals(FinalTime.LENS.get(), tab.getIconItem().getItem());
        // The tab shows the plain lens as its icon and lists plain, cracked and soul lenses in
        // that order.
        assertEquals(List.<Item>of(FinalTime.LENS.get(), FinalTime.CRACKED_LENS.get(), FinalTime.SOUL_LENS.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        GhostWolf ghostWolf = FinalTime.GHOST_WOLF.get().create(world.level, EntitySpawnReason.TRIGGERED);
        GhostCat ghostCat = FinalTime.GHOST_CAT.get().create(world.level, EntitySpawnReason.TRIGGERED);
        assertEquals(1000.0, ghostWolf.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(1000.0, ghostCat.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // Each ghost type resolves to its own renderer class through the client's dispatcher.
        assertInstanceOf(GhostWolfRenderer.class, Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(ghostWolf));
        assertInstanceOf(GhostCatRenderer.class, Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(ghostCat));
        assertNotNull(world.server.getLevel(Purgatory.KEY));
    }
}
