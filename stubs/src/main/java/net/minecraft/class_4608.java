// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Overlay texture coordinates.
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = 655360;
}
