// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A key press: key code and modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int modifiers) {
}
