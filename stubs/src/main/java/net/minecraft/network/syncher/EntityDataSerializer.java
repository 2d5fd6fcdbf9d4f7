// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: how a synced value is sent.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
