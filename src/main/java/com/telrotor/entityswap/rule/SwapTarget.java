/*
 * Names one row of the rules table and sends reads and writes to the matching part of SwapRules,
 * chosen by which fields are null: both type and playerId null means Everyone, a non-null playerId
 * means one player, and otherwise one entity type. from makes a player target for class_1657
 * instances and a type target from the registry id string for any other entity.
 */
package com.telrotor.entityswap.rule;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** One row in the rules table: an entity type, a single player, or everyone when no identity is set. */
public record SwapTarget(String type, UUID playerId, String playerName) {
    public static SwapTarget from(class_1297 entity) {
        return entity instanceof class_1657 player
                ? player(player.method_5667(), player.method_7334().name())
                : type(class_7923.field_41177.method_10221(entity.method_5864()).toString());
    }

    public static SwapTarget type(String id) { return new SwapTarget(id, null, null); }
    public static SwapTarget player(UUID id, String name) { return new SwapTarget(null, id, name); }
    public static SwapTarget everyone() { return new SwapTarget(null, null, null); }

    public boolean isEveryone() { return type == null && playerId == null; }

    /**
     * A type that method_12829 cannot turn into a class_2960 is shown as its raw string.
     */
    public class_2561 label() {
        if (isEveryone()) return class_2561.method_43471("entity_swap.everyone");
        if (playerId != null) return class_2561.method_43470(playerName);
        class_2960 identifier = class_2960.method_12829(type);
        return class_2561.method_43469("entity_swap.all_type", identifier == null
                ? class_2561.method_43470(type) : class_7923.field_41177.method_63535(identifier).method_5897());
    }

    /**
     * Player rows go through resolve, so a player with no entry inherits allPlayers, and an
     * explicit ORIGINAL entry reads back as null.
     */
    public Appearance current(SwapRules rules) {
        return isEveryone() ? rules.allPlayers : rules.resolve(type, playerId);
    }

    public void apply(SwapRules rules, Appearance appearance) {
        if (isEveryone()) rules.setAllPlayers(appearance);
        else if (playerId != null) rules.setPlayer(playerId, playerName, appearance);
        else rules.setType(type, appearance);
    }

    /**
     * With an Everyone rule set, resetting a player stores an ORIGINAL exception so that player
     * keeps the plain look.
     */
    public void reset(SwapRules rules) {
        if (isEveryone()) rules.setAllPlayers(null);
        else if (playerId != null) rules.restorePlayer(playerId, playerName);
        else rules.setType(type, null);
    }
}
