// Stand-in for Minecraft's net.minecraft.world.item.equipment.Equippable: the slot an item is worn in.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Only the slot and the swappable flag are held, unlike Minecraft, whose record also carries the
 * sound, model and other equip options.
 */
public record Equippable(EquipmentSlot slot, boolean swappable) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static final class Builder {
        private final EquipmentSlot slot;
        private boolean swappable = true;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setSwappable(boolean swappable) {
            this.swappable = swappable;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, swappable);
        }
    }
}
