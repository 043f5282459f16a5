/*
 * Collects pending bans as name:reason strings and applies them all in one delayed task that bans
 * by name, kicks whoever is online, alerts staff and empties the queue. queueBan ignores calls
 * until init has enabled it.
 */
package com.obnelin.cheatreaper.core;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BanwaveManager {
    private static final Set<String> banwaveQueue = new HashSet<>();
    private static boolean enabled = false;
    private static int delaySeconds = 10;

    public static void init(ConfigManager config) {
        enabled = config != null;
        // Found by plugin name, so the plugin must be registered as CheatReaper with its config
        // loaded.
        delaySeconds = Bukkit.getPluginManager().getPlugin("CheatReaper").getConfig().getInt("banwave.delay", 10);
    }

    public static void queueBan(Player player, String reason) {
        if (!enabled) return;
        banwaveQueue.add(player.getName() + ":" + reason);
    }

    public static void executeBanwave() {
        // The delay is seconds times 20 ticks, so the default of 10 waits 200 ticks, and bans
        // queued during the wait are included because the set is read when the task runs.
        Bukkit.getScheduler().runTaskLater(Bukkit.getPluginManager().getPlugin("CheatReaper"), () -> {
            for (String entry : banwaveQueue) {
                // A limit of 2 splits at the first colon only, which keeps any colons inside the
                // reason.
                String[] parts = entry.split(":", 2);
                String playerName = parts[0];
                String reason = parts.length > 1 ? parts[1] : "Banwave";
                Bukkit.getBanList(BanList.Type.NAME).addBan(playerName, "[CheatReaper] " + reason, null, null);
                Player player = Bukkit.getPlayerExact(playerName);
                if (player != null && player.isOnline()) {
                    player.kickPlayer("[CheatReaper] Banwave: " + reason);
                }
                LoggingManager.alertStaff(playerName + " has been banned in the banwave: " + reason);
            }
            banwaveQueue.clear();
        }, delaySeconds * 20L);
    }

    public static Set<String> getBanwaveQueue() {
        return banwaveQueue;
    }

    public static void clearBanwave() {
        banwaveQueue.clear();
    }
}
