package com.telrotor.entityswap.rule;

import java.util.Locale;
import java.util.Set;

/** A visual decision that is independent of the entity's actual identity. */
public record Appearance(String kind, String value) {
    /**
     * The empty value is the only value that valid() accepts for the original kind.
     */
    public static final Appearance ORIGINAL = new Appearance("original", "");

    public static Appearance mob(String id) { return new Appearance("mob", id); }
    public static Appearance skin(String name) { return new Appearance("skin", name); }

    public boolean isOriginal() { return "original".equals(kind); }
    public boolean isSkin() { return "skin".equals(kind); }

    /** Checks that the value fits its kind: empty, a known mob id, or a Java Edition name. */
    public boolean valid(Set<String> knownMobIds) {
        // A null kind or value counts as invalid rather than throwing.
        if (kind == null || value == null) return false;
        return switch (kind) {
            case "original" -> value.isEmpty();
            case "mob" -> knownMobIds.contains(value);
            // This is the same name pattern that SkinService.request checks before any lookup.
            case "skin" -> value.matches("[A-Za-z0-9_]{1,16}");
            default -> false;
        };
    }

    public String cacheKey() {
        // Only the value is lowercased, so "skin:Steve" and "skin:steve" share the key
        // "skin:steve".
        return kind + ":" + value.toLowerCase(Locale.ROOT);
    }
}
