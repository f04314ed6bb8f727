// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An identifier: namespace and path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }

    /** Null when the text is not a valid identifier. */
    public static class_2960 method_12829(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon), path = text.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }

    @Override public String toString() { return namespace + ":" + path; }
}
