// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Narration builder: the stand-in narrates nothing.
package net.minecraft;

public final class class_6382 {
}
