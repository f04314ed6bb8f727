// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Mutable text: a literal or a translation key with arguments, then appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    /**
     * Only the literal or the translation plus the siblings make up this text; Minecraft's mutable
     * text also carries a style, which this stub has no place for.
     */
    @Override public String getString() {
        StringBuilder text = new StringBuilder(literal != null ? literal : format());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    private String format() {
        String pattern = class_1074.translate(key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        try {
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }
}
