// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Item display contexts.
package net.minecraft;

public enum class_811 { field_4320, field_4323 }
