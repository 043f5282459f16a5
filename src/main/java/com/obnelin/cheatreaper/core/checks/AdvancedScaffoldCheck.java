/*
 * Reports a block placed below the player's feet while the pitch is under 30, whatever the block's
 * horizontal position.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockPlaceEvent;

/** A block placed below the feet while not looking down (pitch under 30). */
public class AdvancedScaffoldCheck extends AdvancedCheck {
    public AdvancedScaffoldCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("Scaffold", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Location at = event.getPlayer().getLocation();
        // With feet at Y 64, a block at Y 63 passes at pitch 80 (looking down) but is reported at
        // pitch 0 or any negative pitch.
        if (event.getBlockPlaced().getY() < at.getY() && at.getPitch() < 30) {
            violation(event.getPlayer(), "placed a block below it at pitch " + at.getPitch());
        }
    }
}
