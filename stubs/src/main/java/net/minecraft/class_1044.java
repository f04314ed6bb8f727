// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A texture.
package net.minecraft;

public class class_1044 {
}
