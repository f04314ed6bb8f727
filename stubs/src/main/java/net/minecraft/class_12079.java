// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Asset info: texture assets by path.
package net.minecraft;

public final class class_12079 {
    public interface class_12081 {
        class_2960 comp_3627();
    }

    public record class_10726(class_2960 comp_3627) implements class_12081 {}
}
