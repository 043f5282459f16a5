/*
 * Reports each move whose destination block is solid; only the end point of the move is looked at.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/** A move into a solid block. */
public class AdvancedPhaseCheck extends AdvancedCheck {
    public AdvancedPhaseCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("Phase", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // getBlock floors each coordinate, so a destination at (1.2, 64, 0) lies in block (1, 64,
        // 0).
        Material type = event.getTo().getBlock().getType();
        if (type.isSolid()) {
            violation(event.getPlayer(), "moved into " + type);
        }
    }
}
