// Stand-in for Mojang's authlib, written for this mod's callers: not the real library.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
