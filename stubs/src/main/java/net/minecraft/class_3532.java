// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Math helpers.
package net.minecraft;

public final class class_3532 {
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
