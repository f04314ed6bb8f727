// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A 3D vector.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
}
