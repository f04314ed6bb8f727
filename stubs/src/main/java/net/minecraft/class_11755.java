// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The game profile resolver: a name to its profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Optional;

public interface class_11755 {
    Optional<GameProfile> method_73289(String name);
}
