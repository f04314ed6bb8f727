// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Arms.
package net.minecraft;

public enum class_1306 { field_6182, field_6183 }
