// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The camera's render state.
package net.minecraft;

public final class class_12075 {
}
