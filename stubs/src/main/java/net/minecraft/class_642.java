// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A multiplayer server entry: its address.
package net.minecraft;

public final class class_642 {
    public final String field_3761;

    public class_642(String address) { field_3761 = address; }
}
