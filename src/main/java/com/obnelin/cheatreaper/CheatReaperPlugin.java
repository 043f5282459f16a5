/*
 * Boots the anti-cheat on enable: writes the default config, builds the shared violation store and
 * config wrapper, initialises the banwave and Discord helpers, then creates the check manager,
 * wires the command executor and finally registers every check. The static instance and the
 * getters let other classes reach the same managers, and onDisable unregisters the checks.
 */
package com.obnelin.cheatreaper;

import com.obnelin.cheatreaper.commands.CheatReaperCommand;
import com.obnelin.cheatreaper.core.BanwaveManager;
import com.obnelin.cheatreaper.core.CheckManager;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.DiscordAlertManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CheatReaperPlugin extends JavaPlugin {
    private static CheatReaperPlugin instance;
    private CheckManager checkManager;
    private ViolationManager violationManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        // Set first so that anything calling getInstance while the managers below are built
        // already sees this plugin.
        instance = this;
        // Must come before the ConfigManager, whose constructor reloads the config from disk.
        saveDefaultConfig();
        this.violationManager = new ViolationManager();
        this.configManager = new ConfigManager(this);
        BanwaveManager.init(configManager);
        DiscordAlertManager.init();
        this.checkManager = new CheckManager(this, violationManager, configManager);
        this.getCommand("cheatreaper").setExecutor(new CheatReaperCommand(this));
        Bukkit.getLogger().info("CheatReaper enabled! Protecting your server.");

        // Register all checks
        checkManager.registerAllChecks();
    }

    @Override
    public void onDisable() {
        checkManager.unregisterAllChecks();
        Bukkit.getLogger().info("CheatReaper disabled.");
    }

    public static CheatReaperPlugin getInstance() {
        return instance;
    }

    public CheckManager getCheckManager() {
        return checkManager;
    }

    public ViolationManager getViolationManager() {
        return violationManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
