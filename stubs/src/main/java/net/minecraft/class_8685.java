// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A player's skin textures: the body texture.
package net.minecraft;

public record class_8685(class_12079.class_12081 comp_1626) {
}
