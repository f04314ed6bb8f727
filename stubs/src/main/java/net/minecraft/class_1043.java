// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A texture backed by an image in memory.
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(class_1011 image) { this.image = image; }

    public class_1011 method_4525() { return image; }
}
