// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An item stack: an item id and a count.
package net.minecraft;

public record class_1799(String item, int count) {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    public boolean method_7960() { return count <= 0 || item.equals("minecraft:air"); }
}
