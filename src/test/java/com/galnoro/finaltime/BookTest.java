/*
 * Checks reading a ghost with a book: a blank or writable book used on a ghost is spent one at a
 * time and becomes a written book titled after the pet, authored "FinalTime", whose pages hold a
 * DeathCause story. Ghosts built through the one-argument ghostOf record LAVA with an empty killer
 * name, so the expected pages come from DeathCause.LAVA.story.
 */
package com.galnoro.finaltime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

class BookTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer reader = world.player("Alice", 0);

    private Mob ghost(String kind, String name) {
        TamableAnimal pet = world.pet(kind, reader);
        if (name != null) pet.setCustomName(Component.literal(name));
        return world.ghostOf(pet);
    }

    /**
     * Puts the book in the main hand, expects the interaction to succeed, then reads the first
     * written book in inventory slots 0 to 35. Clearing that slot matters when one test calls this
     * several times, since findFirst would otherwise keep returning the earliest book.
     */
    private WrittenBookContent readWithBook(Mob ghost, ItemStack book) {
        reader.setItemInHand(InteractionHand.MAIN_HAND, book);
        assertEquals(InteractionResult.SUCCESS, ghost.interact(reader, InteractionHand.MAIN_HAND));
        int slot = IntStream.range(0, 36).filter(i -> reader.getInventory().getItem(i).is(Items.WRITTEN_BOOK))
                .findFirst().orElseThrow();
        WrittenBookContent content = reader.getInventory().getItem(slot).get(DataComponents.WRITTEN_BOOK_CONTENT);
        reader.getInventory().setItem(slot, ItemStack.EMPTY);
        return content;
    }

    private static List<String> pages(WrittenBookContent content) {
        return content.pages().stream().map(page -> page.raw().getString()).toList();
    }

    @Test
    void aBookUsedOnAGhostTellsHowItsPetDied() {
        ItemStack books = new ItemStack(Items.BOOK, 2);
        WrittenBookContent content = readWithBook(ghost("wolf", "Rex"), books);
        // One of the two books is used up, so the stack drops from 2 to 1.
        assertEquals(1, books.getCount());
        assertEquals("How Rex Died", content.title().raw());
        assertEquals("FinalTime", content.author());
        assertEquals(List.of(DeathCause.LAVA.story("Rex", "")), pages(content));

        // An unnamed pet falls back to "your cat" in both title and story, and a writable book
        // works as well as a plain one.
        content = readWithBook(ghost("cat", null), new ItemStack(Items.WRITABLE_BOOK));
        assertEquals("How your cat Died", content.title().raw());
        assertEquals(List.of(DeathCause.LAVA.story("your cat", "")), pages(content));
    }

    @Test
    void longTitlesAreCutTo32AndAFullInventoryDropsTheBook() {
        // Slots 1 to 35 hold full lead stacks, so the written copy has no room and must turn up as
        // an item entity in the level.
        for (int slot = 1; slot < 36; slot++) reader.getInventory().setItem(slot, new ItemStack(Items.LEAD, 64));
        reader.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK, 2));
        ghost("wolf", "Sir Reginald Fluffington III").interact(reader, InteractionHand.MAIN_HAND);
        ItemStack dropped = world.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).findFirst().orElseThrow();
        // "How Sir Reginald Fluffington III" is exactly 32 characters (4 + 4 + 9 + 12 + 3), so the
        // cut drops the trailing " Died".
        assertEquals("How Sir Reginald Fluffington III", dropped.get(DataComponents.WRITTEN_BOOK_CONTENT).title().raw());
    }

    @Test
    void onlyBooksAreWrittenTo() {
        ItemStack paper = new ItemStack(Items.PAPER, 2);
        // Paper is refused: write returns false, both sheets stay and no book appears in the
        // inventory.
        assertFalse(DeathBook.write(paper, (SoulBound) ghost("wolf", "Rex"), "Rex", reader));
        assertEquals(2, paper.getCount());
        assertTrue(IntStream.range(0, 36).allMatch(slot -> reader.getInventory().getItem(slot).isEmpty()));
    }

    @Test
    void pagesBreakBetweenParagraphsBeforePassing220Characters() {
        Mob ghost = ghost("wolf", "Rex");
        SoulBound soul = (SoulBound) ghost;
        soul.setDeathCause(DeathCause.PLAYER);
        // "Rex was taken from you." is 23 characters, the break 2 and "The name was ….": 14 and the name.
        soul.setKillerName("k".repeat(181));
        // 23 + 2 + 14 + 181 = 220 still fits one page, leaving a 76-character last page.
        assertEquals(List.of(220, 76), pages(readWithBook(ghost, new ItemStack(Items.BOOK))).stream().map(String::length).toList());
        soul.setKillerName("k".repeat(182));
        // One more character makes 221, so the page breaks after the first paragraph: 23, then 14
        // + 182 = 196.
        assertEquals(List.of(23, 196, 76), pages(readWithBook(ghost, new ItemStack(Items.BOOK))).stream().map(String::length).toList());
        soul.setKillerName("k".repeat(300));
        // A lone paragraph over the limit (14 + 300 = 314) stays whole on its own page.
        assertEquals(List.of(23, 314, 76), pages(readWithBook(ghost, new ItemStack(Items.BOOK))).stream().map(String::length).toList());
    }
}
