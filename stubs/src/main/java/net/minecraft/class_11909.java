// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A mouse click: position and button.
package net.minecraft;

public record class_11909(double x, double y, int button) {
}
