/*
 * Reports each move that covers more than 0.7 blocks horizontally; height changes are ignored.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/** A move of more than 0.7 blocks horizontally. */
public class AdvancedSpeedCheck extends AdvancedCheck {
    public AdvancedSpeedCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("Speed", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // A move from (0, 0) to (0.5, 0.4) gives 0.64 and passes, while one to (1.2, 0) gives 1.2
        // and is reported. A NaN coordinate gives NaN, which compares false and is not reported.
        double distance = Math.hypot(event.getTo().getX() - event.getFrom().getX(), event.getTo().getZ() - event.getFrom().getZ());
        if (distance > 0.7) {
            violation(event.getPlayer(), String.format("moved %.2f blocks", distance));
        }
    }
}
