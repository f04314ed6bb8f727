// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The client's network handler: the player list of the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_634 {
    private final List<class_640> players = new ArrayList<>();

    public List<class_640> method_2880() { return players; }
}
