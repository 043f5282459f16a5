/*
 * Wraps the plugin config and reads per-check settings under checks.<name>. reload refreshes from
 * disk and re-caches the object that the getters read.
 */
package com.obnelin.cheatreaper.core;

import com.obnelin.cheatreaper.CheatReaperPlugin;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    private final CheatReaperPlugin plugin;
    private FileConfiguration config;

    public ConfigManager(CheatReaperPlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        plugin.reloadConfig();
        // Re-fetched after reloadConfig, because a cached reference would otherwise keep pointing
        // at the old configuration.
        this.config = plugin.getConfig();
    }

    // Get threshold for a check
    public int getThreshold(String check) {
        return config.getInt("checks." + check + ".threshold", 5);
    }

    // Get punishment for a check
    public String getPunishment(String check) {
        return config.getString("checks." + check + ".punishment", "alert");
    }
}
