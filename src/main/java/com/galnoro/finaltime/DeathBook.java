package com.galnoro.finaltime;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Turns a blank book into a plain {@link Items#WRITTEN_BOOK} whose contents
 * tell how a pet died.
 */
public final class DeathBook {

    /**
     * Longer titles are cut to this length. A 30-character name gives "How " (4) + 30 + " Died"
     * (5) = 39 characters, so 7 are dropped and " Died" is lost.
     */
    private static final int TITLE_MAX = 32;

    private DeathBook() {
    }

    /**
     * Consumes a blank book from {@code stack} and gives {@code reader} a
     * written book whose pages tell the pet's story.
     *
     * @return {@code false} if {@code stack} wasn't a blank book.
     */
    public static boolean write(ItemStack stack, SoulBound ghost, String petName, Player reader) {
        // Plain and writable books are both accepted. Any other item returns false and leaves the
        // stack untouched.
        if (!stack.is(Items.BOOK) && !stack.is(Items.WRITABLE_BOOK)) {
            return false;
        }

        String name = petName == null || petName.isBlank() ? "An Unnamed Friend" : petName;
        String title = "How " + name + " Died";
        if (title.length() > TITLE_MAX) {
            title = title.substring(0, TITLE_MAX);
        }

        // The raw petName is passed on, not the title fallback, so the story uses its own "Your
        // pet" default for a blank name.
        String story = ghost.getDeathCause().story(petName, ghost.getKillerName());
        List<Filterable<Component>> pages = splitIntoPages(story);

        WrittenBookContent content = new WrittenBookContent(
                Filterable.passThrough(title),
                "FinalTime",
                0,
                pages,
                true);

        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, content);

        // The blank book is consumed first. If the inventory is full, the new book drops at the
        // reader's feet instead of being lost.
        stack.shrink(1);
        if (!reader.getInventory().add(book)) {
            reader.drop(book, false);
        }
        return true;
    }

    /**
     * Only splits between paragraphs, so no paragraph is cut across pages.
     */
    private static List<Filterable<Component>> splitIntoPages(String story) {
        String[] paragraphs = story.split("\n\n");
        List<Filterable<Component>> pages = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        /* Start a new page once adding the next paragraph would pass this many characters. */
        final int maxPageChars = 220;

        for (String para : paragraphs) {
            String trimmed = para.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            // Page break example: 200 characters on the page, the 2-character paragraph break and a
            // 30-character paragraph make 232, over 220, so a new page starts. A single paragraph
            // over 220 characters still gets a page of its own and is not split.
            if (current.length() > 0 && current.length() + 2 + trimmed.length() > maxPageChars) {
                pages.add(Filterable.passThrough(Component.literal(current.toString().trim())));
                current.setLength(0);
            }
            if (current.length() > 0) {
                current.append("\n\n");
            }
            current.append(trimmed);
        }
        if (current.length() > 0) {
            pages.add(Filterable.passThrough(Component.literal(current.toString().trim())));
        }
        // An empty or all-blank story still yields one page.
        if (pages.isEmpty()) {
            pages.add(Filterable.passThrough(Component.literal("Nothing was written here.")));
        }
        return pages;
    }
}
