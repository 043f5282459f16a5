/*
 * Keeps per-player, per-check violation totals in memory: addViolation adds to the running count,
 * and getViolations reads it back, returning 0 when there is no entry.
 */
package com.obnelin.cheatreaper.core;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class ViolationManager {
    /**
     * The outer key is the Player object and the inner key is the check name; for example, adding
     * 2 and then 3 for one check gives 5.
     */
    private final Map<Player, Map<String, Integer>> violations = new HashMap<>();

    public void addViolation(Player player, String check, int amount) {
        Map<String, Integer> playerViolations = violations.computeIfAbsent(player, k -> new HashMap<>());
        playerViolations.put(check, playerViolations.getOrDefault(check, 0) + amount);
    }

    public int getViolations(Player player, String check) {
        return violations.getOrDefault(player, new HashMap<>()).getOrDefault(check, 0);
    }

    public void clearViolations(Player player) {
        violations.remove(player);
    }

    public void clearAll() {
        violations.clear();
    }
}
