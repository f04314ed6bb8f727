// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The skin provider: loads a registered account's skin PNG into the texture manager.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public final class class_1071 {
    private static final class_8685 DEFAULT = new class_8685(new class_12079.class_10726(
            class_2960.method_60656("textures/entity/player/wide/steve.png")));
    private final Map<UUID, Optional<class_8685>> loaded = new ConcurrentHashMap<>();

    public CompletableFuture<Optional<class_8685>> method_52863(GameProfile profile) {
        try {
            return CompletableFuture.completedFuture(loaded.computeIfAbsent(profile.id(), id -> {
                class_7497.Account account = class_7497.byId(id);
                if (account == null || account.skin() == null) return Optional.empty();
                class_2960 texture = class_2960.method_60656("skins/" + id);
                class_310.method_1551().method_1531().register(texture, new class_1043(class_1011.read(account.skin())));
                return Optional.of(new class_8685(new class_12079.class_10726(texture)));
            }));
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /** A player's textures: the loaded skin, else the default one. */
    class_8685 texturesOf(GameProfile profile) { return method_52863(profile).getNow(Optional.empty()).orElse(DEFAULT); }
}
