// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The sound manager: counts the sounds it was asked to play and plays none.
package net.minecraft;

public final class class_1144 {
    public int played;
}
