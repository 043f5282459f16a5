/*
 * Keeps, per player, the times of arm swings from the last second, and reports a violation on
 * every swing that leaves more than 20 in that window.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerAnimationEvent;

/** Each arm swing past 20 within one second. */
public class AdvancedAutoClickerCheck extends AdvancedCheck {
    /**
     * Timestamps in milliseconds, oldest first, keyed by the Player object.
     */
    private final Map<Player, ArrayDeque<Long>> swings = new HashMap<>();

    public AdvancedAutoClickerCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("AutoClicker", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onSwing(PlayerAnimationEvent event) {
        long now = System.currentTimeMillis();
        ArrayDeque<Long> times = swings.computeIfAbsent(event.getPlayer(), k -> new ArrayDeque<>());
        times.add(now);
        // A swing exactly 1000 ms old is dropped: at now 5000, one at 4000 goes and one at 4001
        // stays.
        times.removeIf(time -> time <= now - 1000);
        // The 21st swing in a window reports, and each further swing reports again while the
        // window stays above 20.
        if (times.size() > 20) {
            violation(event.getPlayer(), times.size() + " clicks in one second");
        }
    }
}
