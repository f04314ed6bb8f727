// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A shulker's render state.
package net.minecraft;

public class class_10065 extends class_10042 {
    public class_243 field_53566 = class_243.field_1353;
    public float field_53568;
}
