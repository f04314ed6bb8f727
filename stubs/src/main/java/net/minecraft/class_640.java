// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A player list entry: the player's profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966) {
}
