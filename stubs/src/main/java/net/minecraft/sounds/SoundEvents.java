// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: the sounds the mod and the pets play.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent BEACON_ACTIVATE = of("block.beacon.activate");
    public static final SoundEvent BEACON_POWER_SELECT = of("block.beacon.power_select");
    public static final SoundEvent CAT_AMBIENT = of("entity.cat.ambient");
    public static final SoundEvent CONDUIT_ACTIVATE = of("block.conduit.activate");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = of("block.enchantment_table.use");
    public static final SoundEvent END_PORTAL_FRAME_FILL = of("block.end_portal_frame.fill");
    public static final SoundEvent EVOKER_CAST_SPELL = of("entity.evoker.cast_spell");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = of("entity.experience_orb.pickup");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent PLAYER_LEVELUP = of("entity.player.levelup");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = of("block.respawn_anchor.charge");
    public static final SoundEvent TOTEM_USE = of("item.totem.use");
    public static final SoundEvent WOLF_AMBIENT = of("entity.wolf.ambient");

    private SoundEvents() {}

    /**
     * Each sound is a plain record registered nowhere, whereas Minecraft registers its sounds in
     * the sound event registry.
     */
    private static SoundEvent of(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
