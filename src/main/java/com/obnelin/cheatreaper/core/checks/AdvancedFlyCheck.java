/*
 * Counts each player's moves in a row that end off the ground without losing height, and reports
 * on every move once the count passes 10. Flight permission, touching the ground or any drop in Y
 * clears the count.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/** More than 10 moves in a row off the ground and not falling, unless allowed to fly. */
public class AdvancedFlyCheck extends AdvancedCheck {
    private final Map<Player, Integer> airMoves = new HashMap<>();

    public AdvancedFlyCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("Fly", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // A move that keeps the same Y still counts as airborne.
        if (player.getAllowFlight() || player.isOnGround() || event.getTo().getY() < event.getFrom().getY()) {
            airMoves.remove(player);
        } else if (airMoves.merge(player, 1, Integer::sum) > 10) {
            violation(player, airMoves.get(player) + " moves in the air");
        }
    }
}
