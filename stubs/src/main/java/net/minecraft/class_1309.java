// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A living entity: body and head yaw.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6283, field_6220, field_6241, field_6259;

    public class_1309(class_1299<?> type, class_638 world) { super(type, world); }
}
