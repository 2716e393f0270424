// Stand-in for the host: the chat colours that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    DARK_AQUA
}
