// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: the components the mod uses.
package net.minecraft.core.component;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Only three of Minecraft's many data components are defined here.
 */
public final class DataComponents {
    public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>("equippable");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT =
            new DataComponentType<>("written_book_content");
    public static final DataComponentType<DyeColor> WOLF_COLLAR = new DataComponentType<>("wolf/collar");

    private DataComponents() {}
}
