// Stand-in for Minecraft's net.minecraft.network.chat.Component: text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, translated through the loaded language files. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
