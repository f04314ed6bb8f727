// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Text: literal or translatable, resolved by getString().
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) { return new class_5250(literal, null); }
    static class_5250 method_43471(String key) { return new class_5250(null, key); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    String getString();

    class_5250 method_27661();
}
