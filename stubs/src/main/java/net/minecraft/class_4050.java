// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Entity poses.
package net.minecraft;

public enum class_4050 { field_18076, field_18077, field_18079, field_18081 }
