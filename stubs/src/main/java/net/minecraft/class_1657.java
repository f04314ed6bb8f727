// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A player: profile, hands, spectator flag.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    public class_1799 rightHand = class_1799.field_8037, leftHand = class_1799.field_8037;
    public boolean spectator;

    public class_1657(class_638 world, GameProfile profile) {
        super(class_7923.field_41177.method_63535(class_2960.method_60656("player")), world);
        this.profile = profile;
        this.uuid = profile.id();
    }

    public GameProfile method_7334() { return profile; }
    public class_1799 method_61420(class_1306 arm) { return arm == class_1306.field_6183 ? rightHand : leftHand; }
    public boolean method_7325() { return spectator; }
    public boolean method_74091(class_1664 part) { return true; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.name()); }
}
