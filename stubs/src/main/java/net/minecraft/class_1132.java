// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The integrated (singleplayer) server: its save properties.
package net.minecraft;

public record class_1132(class_5219 method_27728) {
}
