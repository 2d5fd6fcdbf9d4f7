// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: a sound by name.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
