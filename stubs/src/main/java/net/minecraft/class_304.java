// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A key binding: counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every binding made, as the keyboard finds them by key. */
    public static final List<class_304> ALL = new ArrayList<>();
    public final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void press() { timesPressed++; }

    /** A key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
