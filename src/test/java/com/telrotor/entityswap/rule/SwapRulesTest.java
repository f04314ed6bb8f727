/*
 * Unit tests of SwapRules and Appearance without the game: which rule resolve picks for a player
 * or type, how restorePlayer behaves with and without an everyone rule, and which appearances are
 * invalid.
 */
package com.telrotor.entityswap.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class SwapRulesTest {
    private final UUID alex = UUID.randomUUID(), steve = UUID.randomUUID();

    @Test
    void resolvePrefersThePlayerThenEveryoneAndOriginalHidesEveryone() {
        SwapRules rules = new SwapRules();
        rules.setType("minecraft:zombie", Appearance.mob("pig"));
        rules.setAllPlayers(Appearance.mob("cow"));
        rules.setPlayer(alex, "Alex", Appearance.skin("Notch"));
        rules.setPlayer(steve, "Steve", Appearance.ORIGINAL);
        assertEquals(Appearance.skin("Notch"), rules.resolve("minecraft:player", alex));
        // Steve's ORIGINAL resolves to null, hiding the everyone rule for him, while an unknown
        // player falls back to the cow rule.
        assertNull(rules.resolve("minecraft:player", steve));
        assertEquals(Appearance.mob("cow"), rules.resolve("minecraft:player", UUID.randomUUID()));
        assertEquals(Appearance.mob("pig"), rules.resolve("minecraft:zombie", null));
        // An entity of the player type without a UUID gets no rule.
        assertNull(rules.resolve("minecraft:player", null));
    }

    @Test
    void restorePlayerStoresOriginalOnlyUnderAnEveryoneRule() {
        SwapRules rules = new SwapRules();
        rules.setPlayer(alex, "Alex", Appearance.mob("cow"));
        // Without an everyone rule, restoring just removes the player's entry.
        rules.restorePlayer(alex, "Alex");
        assertEquals(0, rules.size());
        rules.setAllPlayers(Appearance.mob("pig"));
        // Under an everyone rule, restoring stores ORIGINAL and the name instead.
        rules.restorePlayer(alex, "Alex");
        assertEquals(Appearance.ORIGINAL, rules.players.get(alex));
        assertEquals("Alex", rules.playerNames.get(alex));
        rules.setAllPlayers(Appearance.mob("cow"));
        assertEquals(1, rules.size());
    }

    @Test
    void appearanceValidity() {
        assertFalse(Appearance.mob("dragon").valid(Set.of("pig")));
        assertFalse(Appearance.skin("bad name!").valid(Set.of()));
        // The kind "original" with a value is invalid, and so is a null kind, even with a known
        // mob id.
        assertFalse(new Appearance("original", "x").valid(Set.of()));
        assertFalse(new Appearance(null, "pig").valid(Set.of("pig")));
    }
}
