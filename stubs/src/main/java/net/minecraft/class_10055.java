// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A player's render state (skin is the stand-in's own field: the textures it would draw).
package net.minecraft;

public class class_10055 extends class_10034 {
    public boolean field_53530, field_53531, field_53532, field_53542, field_53543, field_53544, field_53545, field_53546;
    public int field_53528;
    public class_2561 field_53525;
    public class_8685 skin;
}
