// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A client-side player (other or local): its skin textures come from the skin provider.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_1657 {
    public class_745(class_638 world, GameProfile profile) { super(world, profile); }

    public class_8685 method_52814() { return class_310.method_1551().method_1582().texturesOf(method_7334()); }
}
