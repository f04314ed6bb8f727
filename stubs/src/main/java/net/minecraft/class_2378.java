// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A registry: ids to values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    final Map<class_2960, T> values = new LinkedHashMap<>();

    public boolean method_10250(class_2960 id) { return values.containsKey(id); }
    public T method_63535(class_2960 id) { return values.get(id); }

    public class_2960 method_10221(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
