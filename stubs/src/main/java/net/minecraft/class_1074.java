// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Language: en_us.json of every mod on the classpath (the game's own language file is not part of the stand-in).
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Entries load once, on first use, and are never reloaded, whereas the game rebuilds its language
 * on a resource reload and follows the chosen language rather than always en_us.
 */
public final class class_1074 {
    private static Map<String, String> entries;

    public static boolean method_4663(String key) { return entries().containsKey(key); }

    static String translate(String key) { return entries().getOrDefault(key, key); }

    private static synchronized Map<String, String> entries() {
        if (entries != null) return entries;
        Map<String, String> loaded = new HashMap<>();
        ClassLoader loader = class_1074.class.getClassLoader();
        try {
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                String id;
                try (InputStream in = mod.openStream()) {
                    id = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
                }
                try (InputStream in = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> loaded.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return entries = loaded;
    }
}
