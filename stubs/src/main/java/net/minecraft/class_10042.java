// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A living entity's render state.
package net.minecraft;

public class class_10042 extends class_10017 {
    public float field_53446, field_53447, field_53448, field_53449, field_53450, field_53451, field_53453, field_53454,
            field_53455, field_53457;
    public boolean field_53456, field_53458, field_53460, field_53461, field_53463;
    public class_4050 field_53465 = class_4050.field_18076;
}
