/*
 * Tracks lens wear: a plain lens in any equipment slot adds one point per tick to the player's
 * "finaltime:lens_wear" value. At 12,000 one plain lens becomes a cracked one, the player gets a
 * message and wear returns to 0. Cracked and soul lenses add nothing. The tests also check which
 * lens counts as active, and each tier's tooltip, range and wall sight.
 */
package com.galnoro.finaltime;

import static com.galnoro.finaltime.TestWorld.text;
import static com.galnoro.finaltime.TestWorld.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.registries.DeferredItem;

class LensTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player("Alice", 0);

    /**
     * Reads the wear counter from persistent data, or 0 if it was never written.
     */
    private int wear() {
        return player.getPersistentData().getIntOr("finaltime:lens_wear", 0);
    }

    private static ItemStack plain() {
        return new ItemStack(FinalTime.LENS.get());
    }

    private boolean carries(Item item) {
        return IntStream.range(0, 36).anyMatch(slot -> player.getInventory().getItem(slot).is(item));
    }

    @ParameterizedTest
    @EnumSource(EquipmentSlot.class)
    void aPlainLensHeldOrWornCracksAfter12000Ticks(EquipmentSlot slot) {
        ItemStack lens = plain();
        player.setItemSlot(slot, lens);
        world.tick(100);
        player.setItemSlot(slot, ItemStack.EMPTY);
        // Wear does not drop while no lens is equipped: 50 empty ticks leave it at 100.
        world.tick(50);
        assertEquals(100, wear());
        player.setItemSlot(slot, lens);
        // 100 + 11,899 = 11,999, one tick short of cracking, so the lens is still whole.
        world.tick(11_899);
        assertEquals(11_999, wear());
        assertFalse(lens.isEmpty() || carries(FinalTime.CRACKED_LENS.get()));
        world.tick(1);
        assertTrue(lens.isEmpty());
        assertTrue(carries(FinalTime.CRACKED_LENS.get()));
        assertEquals(List.of(text("finaltime.lens.cracked")), texts(player.systemMessages));
        assertEquals(0, wear());
    }

    @Test
    void aCrackedLensThatDoesNotFitIsDroppedAndOnlyPlainLensesWear() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(FinalTime.SOUL_LENS.get()));
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(FinalTime.CRACKED_LENS.get()));
        world.tick(10);
        // Neither the soul lens nor the cracked lens adds wear.
        assertEquals(0, wear());

        for (int slot = 1; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(Items.LEAD, 64));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(FinalTime.LENS.get(), 2));
        player.getPersistentData().putInt("finaltime:lens_wear", 11_999);
        // Wear preset to 11,999 plus this tick cracks one of the two lenses. With slots 1 to 35
        // full, the cracked lens is dropped into the level.
        world.tick(1);
        assertTrue(world.level.getAllEntities().stream()
                .anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(FinalTime.CRACKED_LENS.get())));
    }

    @Test
    void wearCracksTheMainHandLensFirstThenTheOffHandOne() {
        ItemStack main = plain();
        ItemStack off = plain();
        ItemStack head = plain();
        player.setItemSlot(EquipmentSlot.MAINHAND, main);
        player.setItemSlot(EquipmentSlot.OFFHAND, off);
        player.setItemSlot(EquipmentSlot.HEAD, head);
        player.getPersistentData().putInt("finaltime:lens_wear", 11_999);
        world.tick(1);
        // Wear is set back to 11,999 so the next tick cracks a second lens.
        player.getPersistentData().putInt("finaltime:lens_wear", 11_999);
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        world.tick(1);
        // Replacing a slot does not empty the old stack object, so an empty main shows the first
        // crack used it. The second crack took the off-hand lens and the head lens survived.
        assertEquals(List.of(true, true, false), List.of(main.isEmpty(), off.isEmpty(), head.isEmpty()));
    }

    @Test
    void theActiveLensIsTheWornOneThenTheMainHandOneThenTheOffHandOne() {
        player.setItemSlot(EquipmentSlot.OFFHAND, plain());
        // Off hand alone gives PLAIN, a main-hand CRACKED lens outranks it, and a worn SOUL lens
        // outranks both.
        assertEquals(LensItem.Tier.PLAIN, Ghosts.activeLens(player).getTier());
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(FinalTime.CRACKED_LENS.get()));
        assertEquals(LensItem.Tier.CRACKED, Ghosts.activeLens(player).getTier());
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(FinalTime.SOUL_LENS.get()));
        assertEquals(LensItem.Tier.SOUL, Ghosts.activeLens(player).getTier());
    }

    @Test
    void eachLensHasItsTooltipRangeAndWallSight() {
        for (DeferredItem<LensItem> lens : List.of(FinalTime.CRACKED_LENS, FinalTime.LENS, FinalTime.SOUL_LENS)) {
            String name = lens.getId().getPath();
            // Each tooltip has three lines: the item name, a hint shared by all lenses, and a hint
            // for that tier.
            List<Component> lines = lens.get().getDefaultInstance().getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
            assertEquals(List.of(text("item.finaltime." + name), text("item.finaltime.lens.hint"),
                    text("item.finaltime." + name + ".hint2")), texts(lines));
            // No line may still read as a raw "item." key, so every key must resolve.
            assertFalse(texts(lines).stream().anyMatch(line -> line.startsWith("item.")));
            assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.DARK_GRAY),
                    lines.subList(1, 3).stream().map(line -> ((MutableComponent) line).getColor()).toList());
        }
        // Range doubles per tier, 24 to 48 to 96, and only the soul lens sees through walls.
        assertEquals(List.of(24.0, 48.0, 96.0), List.of(FinalTime.CRACKED_LENS.get().getRange(),
                FinalTime.LENS.get().getRange(), FinalTime.SOUL_LENS.get().getRange()));
        assertEquals(List.of(false, false, true), List.of(FinalTime.CRACKED_LENS.get().seesThroughWalls(),
                FinalTime.LENS.get().seesThroughWalls(), FinalTime.SOUL_LENS.get().seesThroughWalls()));
    }
}
