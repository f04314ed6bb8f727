// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An entity type: registry id, size and a factory; every type here is living.
package net.minecraft;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public final class class_1299<T extends class_1297> {
    final String id;
    final float width, height;

    class_1299(String id, float width, float height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    @SuppressWarnings("unchecked")
    public T method_5883(class_638 world, class_3730 reason) { return (T) new class_1309(this, world); }

    /** The stand-in has no game language file: the name is made from the id. */
    public class_2561 method_5897() {
        return class_2561.method_43470(Arrays.stream(id.split("_"))
                .map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1)).collect(Collectors.joining(" ")));
    }
}
