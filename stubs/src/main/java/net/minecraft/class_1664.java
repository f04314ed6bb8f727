// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Player model parts.
package net.minecraft;

public enum class_1664 { field_7559 }
