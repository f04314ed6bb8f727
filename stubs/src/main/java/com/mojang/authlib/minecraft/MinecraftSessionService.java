// Stand-in for Mojang's authlib, written for this mod's callers: not the real library.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.yggdrasil.ProfileResult;

import java.util.UUID;

public interface MinecraftSessionService {
    ProfileResult fetchProfile(UUID id, boolean requireSecure);
}
