// Stand-in for the host: Brigadier's message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
