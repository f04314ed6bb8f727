// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// API services over the stand-in's sign-in service: accounts the example or a test registers (name, id, skin PNG).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.ProfileResult;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public record class_7497(MinecraftSessionService comp_837, class_11755 comp_4624) {
    public record Account(GameProfile profile, Path skin) {}

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();

    public static void register(String name, UUID id, Path skin) {
        ACCOUNTS.put(name.toLowerCase(Locale.ROOT), new Account(new GameProfile(id, name), skin));
    }

    static Account byId(UUID id) {
        return ACCOUNTS.values().stream().filter(account -> account.profile().id().equals(id)).findFirst().orElse(null);
    }

    static class_7497 accounts() {
        return new class_7497((id, secure) -> Optional.ofNullable(byId(id)).map(account -> new ProfileResult(account.profile())).orElse(null),
                name -> Optional.ofNullable(ACCOUNTS.get(name.toLowerCase(Locale.ROOT))).map(Account::profile));
    }
}
