// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The texture manager: textures by id.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_1060 {
    private static final class_1044 MISSING = new class_1044();
    private final Map<class_2960, class_1044> textures = new ConcurrentHashMap<>();

    public class_1044 method_4619(class_2960 id) { return textures.getOrDefault(id, MISSING); }

    public void register(class_2960 id, class_1044 texture) { textures.put(id, texture); }
}
