// Stand-in for Mojang's authlib, written for this mod's callers: not the real library.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.GameProfile;

public record ProfileResult(GameProfile profile) {
}
