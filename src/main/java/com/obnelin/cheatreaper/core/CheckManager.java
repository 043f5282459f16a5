/*
 * Owns the list of checks: registerAllChecks builds each detector with the shared plugin,
 * violation store and config wrapper, then registers and logs them in list order, and
 * unregisterAllChecks undoes that and empties the list. getChecks hands out the live list, which
 * the command reads for listing, lookup and violation display.
 */
package com.obnelin.cheatreaper.core;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.checks.AdvancedAutoClickerCheck;
import com.obnelin.cheatreaper.core.checks.AdvancedFlyCheck;
import com.obnelin.cheatreaper.core.checks.AdvancedKillAuraCheck;
import com.obnelin.cheatreaper.core.checks.AdvancedPacketExploitCheck;
import com.obnelin.cheatreaper.core.checks.AdvancedPhaseCheck;
import com.obnelin.cheatreaper.core.checks.AdvancedScaffoldCheck;
import com.obnelin.cheatreaper.core.checks.AdvancedSpeedCheck;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class CheckManager {
    private final CheatReaperPlugin plugin;
    private final ViolationManager violationManager;
    private final ConfigManager configManager;
    /**
     * Filled by registerAllChecks and emptied by unregisterAllChecks; its order is the order in
     * which checks register and appear in listings.
     */
    private final List<Check> checks = new ArrayList<>();

    public CheckManager(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        this.plugin = plugin;
        this.violationManager = violationManager;
        this.configManager = configManager;
    }

    public void registerAllChecks() {
        checks.add(new AdvancedFlyCheck(plugin, violationManager, configManager));
        checks.add(new AdvancedKillAuraCheck(plugin, violationManager, configManager));
        checks.add(new AdvancedPacketExploitCheck(plugin, violationManager, configManager));
        checks.add(new AdvancedSpeedCheck(plugin, violationManager, configManager));
        checks.add(new AdvancedPhaseCheck(plugin, violationManager, configManager));
        checks.add(new AdvancedAutoClickerCheck(plugin, violationManager, configManager));
        checks.add(new AdvancedScaffoldCheck(plugin, violationManager, configManager));
        // All checks are constructed before any register call, so a constructor that throws stops
        // the whole set before any check registers.
        for (Check check : checks) {
            check.register();
            Bukkit.getLogger().info("Registered check: " + check.getName());
        }
    }

    public void unregisterAllChecks() {
        for (Check check : checks) {
            check.unregister();
        }
        // Cleared after unregistering so that a later registerAllChecks starts from an empty list.
        checks.clear();
    }

    public List<Check> getChecks() {
        return checks;
    }
}
