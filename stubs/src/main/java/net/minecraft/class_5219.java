// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A world's save properties: its level name.
package net.minecraft;

public record class_5219(String method_150) {
}
