// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Input utilities: key types.
package net.minecraft;

public final class class_3675 {
    public enum class_307 { field_1668 }
}
