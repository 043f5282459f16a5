/*
 * Base class of the checks. It holds a check's name and the plug-in's managers, and registers the
 * subclass's event handlers with Bukkit. It turns each violation a subclass reports into a count
 * and a log entry. From the configured threshold on, it also raises a flag that alerts staff and
 * applies the configured punishment.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/** What the checks share: events, violation counts and punishment. */
public abstract class AdvancedCheck extends Check {
    /**
     * Key for the config section checks.<name>, and for the violation counts, thresholds and
     * punishments of this check.
     */
    private final String name;
    private final CheatReaperPlugin plugin;
    private final ViolationManager violationManager;
    private final ConfigManager configManager;

    protected AdvancedCheck(String name, CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        this.name = name;
        this.plugin = plugin;
        this.violationManager = violationManager;
        this.configManager = configManager;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void register() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @Override
    public void unregister() {
        HandlerList.unregisterAll(this);
    }

    // Counts nothing while the check is toggled off; flags from the threshold on.
    protected void violation(Player player, String reason) {
        // A missing enabled key counts as enabled.
        if (!plugin.getConfig().getBoolean("checks." + name + ".enabled", true)) return;
        violationManager.addViolation(player, name, 1);
        LoggingManager.logViolation(player, name, reason);
        // With threshold 10, the 10th violation flags, and so does each later one while the count
        // stays at or above 10.
        if (violationManager.getViolations(player, name) >= configManager.getThreshold(name)) {
            flag(player, reason);
        }
    }

    @Override
    public void flag(Player player, String reason) {
        String punishment = configManager.getPunishment(name);
        LoggingManager.alertStaff(player.getName() + " failed " + name + " (" + reason + "), punishment: " + punishment);
        // PunishmentManager leaves banwave to BanwaveManager.
        if (punishment.equalsIgnoreCase("banwave")) BanwaveManager.queueBan(player, reason);
        PunishmentManager.punish(player, punishment, reason);
    }
}
