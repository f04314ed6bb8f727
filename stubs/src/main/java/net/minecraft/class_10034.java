// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A biped's render state.
package net.minecraft;

public class class_10034 extends class_10042 {
    public float field_53403, field_53404, field_53407, field_53408, field_53409, field_53414;
    public boolean field_53410, field_53411, field_53412, field_53413;
}
