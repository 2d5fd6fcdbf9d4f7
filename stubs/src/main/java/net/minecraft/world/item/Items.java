// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod and players use.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item PAPER = register("paper", 64);
    public static final Item BOOK = register("book", 64);
    public static final Item WRITABLE_BOOK = register("writable_book", 1);
    public static final Item WRITTEN_BOOK = register("written_book", 16);
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", 64);
    public static final Item LEAD = register("lead", 64);

    private Items() {}

    private static Item register(String name, int maxStackSize) {
        // Each item is only constructed, never added to a registry, unlike Minecraft, which
        // registers every vanilla item.
        return new Item(new Item.Properties().stacksTo(maxStackSize)
                .setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name))));
    }
}
