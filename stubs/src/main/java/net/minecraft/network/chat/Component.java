// Stand-in for the host: a chat text; the stand-in shows no formatting.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import net.minecraft.ChatFormatting;

public class Component implements Message {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    @Override
    public String getString() {
        return this.text;
    }

    public Component m_130940_(ChatFormatting format) {
        return this;
    }
}
