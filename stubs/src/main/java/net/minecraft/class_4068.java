// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Something a screen draws.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
