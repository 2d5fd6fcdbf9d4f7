package com.galnoro.finaltime;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.Equippable;

/**
 * The ghost-vision lens, in three tiers: <b>cracked</b>, <b>plain</b> and
 * <b>soul</b>. They differ in read range (24 / 48 / 96) and in whether they
 * see through walls — only the soul lens does.
 */
public class LensItem extends Item {

    /** Head slot equipment, not swappable. */
    public static final Equippable HEAD_EQUIPPABLE =
            Equippable.builder(EquipmentSlot.HEAD).setSwappable(false).build();

    /** Ticks of holding or wearing a plain lens before it cracks (10 minutes). */
    public static final int WEAR_LIMIT = 12_000;

    public enum Tier { CRACKED, PLAIN, SOUL }

    private final Tier tier;

    public LensItem(Properties properties, Tier tier) {
        super(properties);
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }

    /** Read range for the ghost-marking system, in blocks. */
    public double getRange() {
        // The switch has no default. A new Tier must be handled here and in hintKey, or it won't
        // compile.
        return switch (tier) {
            case CRACKED -> 24.0;
            // Shares the constant that anyListenerHasLens uses as its fixed radius.
            case PLAIN -> Ghosts.LENS_RANGE; // 48
            case SOUL -> 96.0;
        };
    }

    /** Only the soul lens reads through walls. */
    public boolean seesThroughWalls() {
        return tier == Tier.SOUL;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // A shared gray hint line, then a fainter tier-specific one.
        tooltip.accept(Component.translatable("item.finaltime.lens.hint")
                .withStyle(ChatFormatting.GRAY));
        // Builds keys such as item.finaltime.soul_lens.hint2. The prefix plus hintKey must match
        // the language file.
        tooltip.accept(Component.translatable("item.finaltime." + hintKey())
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    private String hintKey() {
        return switch (tier) {
            case CRACKED -> "cracked_lens.hint2";
            case PLAIN -> "lens.hint2";
            case SOUL -> "soul_lens.hint2";
        };
    }
}
