// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A client world: its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_1297> entities = new ArrayList<>();
}
