/*
 * Counts server ticks in which a player holds or wears a plain lens, using one counter kept in the
 * player's persistent data rather than on the item, so swapping between plain lenses keeps the
 * count. Each tick finds a plain lens, adds one, and on reaching the limit resets the count and
 * cracks that lens.
 */
package com.galnoro.finaltime;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Plain lenses accumulate wear each tick a player holds or wears one. When
 * the count reaches {@link LensItem#WEAR_LIMIT}, one plain lens is used up
 * and a cracked lens is given in its place (dropped if the inventory is full).
 */
public final class LensWearEvents {

    private static final String WEAR_KEY = "finaltime:lens_wear";

    private LensWearEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side ticks are skipped, so wear rises once per server tick.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only one lens is found per tick, so holding several plain lenses still adds just one.
        ItemStack lens = findPlainLens(player);
        if (lens.isEmpty()) return;

        CompoundTag data = player.getPersistentData();
        // A missing key reads as 0; a stored 11,999 becomes 12,000 here and cracks the lens.
        int wear = data.getIntOr(WEAR_KEY, 0) + 1;

        if (wear >= LensItem.WEAR_LIMIT) {
            data.putInt(WEAR_KEY, 0);
            crack(player, lens);
        } else {
            data.putInt(WEAR_KEY, wear);
        }
    }

    private static ItemStack findPlainLens(ServerPlayer player) {
        if (player.getMainHandItem().getItem() instanceof LensItem l
                && l.getTier() == LensItem.Tier.PLAIN) return player.getMainHandItem();
        if (player.getOffhandItem().getItem() instanceof LensItem l
                && l.getTier() == LensItem.Tier.PLAIN) return player.getOffhandItem();
        ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
        if (head.getItem() instanceof LensItem l
                && l.getTier() == LensItem.Tier.PLAIN) return head;
        return ItemStack.EMPTY;
    }

    private static void crack(ServerPlayer player, ItemStack lens) {
        ItemStack cracked = new ItemStack(FinalTime.CRACKED_LENS.get());
        // Only one item leaves the stack, so a stacked plain lens leaves the rest usable.
        lens.shrink(1);
        if (!player.getInventory().add(cracked)) {
            player.drop(cracked, false);
        }
        player.sendSystemMessage(Component.translatable("finaltime.lens.cracked"));
    }
}
