package com.telrotor.entityswap.rule;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Rule state: entity types plus a specific player can exist together. */
public final class SwapRules {
    public boolean showHeldItems = true;
    public Map<String, Appearance> types = new LinkedHashMap<>();
    public Map<UUID, Appearance> players = new LinkedHashMap<>();
    /**
     * Keyed in step with players; setPlayer, inheritPlayer, setAllPlayers and clear change both
     * maps together.
     */
    public Map<UUID, String> playerNames = new LinkedHashMap<>();
    public Appearance allPlayers;

    public Appearance resolve(String type, UUID playerId) {
        // A non-null playerId ignores type; a player with no entry falls back to allPlayers, and a
        // stored ORIGINAL entry hides allPlayers.
        Appearance appearance = playerId == null ? types.get(type) : players.getOrDefault(playerId, allPlayers);
        // Null means render the entity as itself.
        return appearance == null || appearance.isOriginal() ? null : appearance;
    }

    /** Store an override only when it changes what the original identity would render. */
    public void setType(String type, Appearance appearance) {
        if (appearance == null || appearance.isOriginal()) types.remove(type);
        else types.put(type, appearance);
    }

    public void setPlayer(UUID playerId, String name, Appearance appearance) {
        // Unlike setType, ORIGINAL is kept here, because it is the exception that keeps this
        // player out of allPlayers.
        players.put(playerId, appearance);
        playerNames.put(playerId, name);
    }

    public void setAllPlayers(Appearance appearance) {
        allPlayers = appearance == null || appearance.isOriginal() ? null : appearance;
        // Setting the everyone rule discards every per-player exception, including ORIGINAL ones.
        players.clear();
        playerNames.clear();
    }

    /** Remove a specific exception; inherit Everyone, or store an original override. */
    public void restorePlayer(UUID playerId, String name) {
        // With an everyone rule active, only a stored ORIGINAL keeps this player looking like
        // themselves.
        if (allPlayers != null) setPlayer(playerId, name, Appearance.ORIGINAL);
        else inheritPlayer(playerId);
    }

    /** Remove a specific exception without creating an original-look exception. */
    public void inheritPlayer(UUID playerId) {
        players.remove(playerId);
        playerNames.remove(playerId);
    }

    public int size() {
        // Stored ORIGINAL player entries count as rows, and allPlayers counts as one.
        return types.size() + players.size() + (allPlayers == null ? 0 : 1);
    }

    public void clear() {
        types.clear();
        players.clear();
        playerNames.clear();
        allPlayers = null;
    }
}
