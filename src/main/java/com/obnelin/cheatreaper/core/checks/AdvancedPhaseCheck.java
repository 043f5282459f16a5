package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/** A move into a solid block. */
public class AdvancedPhaseCheck extends AdvancedCheck {
    public AdvancedPhaseCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("Phase", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (event.getTo().getBlock().getType().isSolid()) {
            violation(event.getPlayer(), "moved into " + event.getTo().getBlock().getType());
        }
    }
}
