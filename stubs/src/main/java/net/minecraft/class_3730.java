// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Spawn reasons.
package net.minecraft;

public enum class_3730 { field_52444 }
