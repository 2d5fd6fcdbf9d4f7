// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes: the attributes used here.
package net.minecraft.world.entity.ai.attributes;

/**
 * Only three attributes, of Minecraft's many.
 */
public final class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage");
    public static final Attribute MAX_HEALTH = new Attribute("max_health");
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed");

    private Attributes() {}
}
