// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Text measuring: every character is 6 pixels wide, a line is 9 high.
package net.minecraft;

public final class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) { return text.length() * CHAR_WIDTH; }

    /** The longest prefix of text that fits in width. */
    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width / CHAR_WIDTH)));
    }
}
