// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The render command queue: keeps a line for each thing submitted, draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_11659 {
    public final List<String> submitted = new ArrayList<>();
}
