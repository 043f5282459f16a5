/*
 * Sends alert and violation messages out along several channels and appends each one to a text
 * log. alertStaff also messages online players holding the alert permission, while logViolation
 * writes only to the server log, Discord and the file.
 */
package com.obnelin.cheatreaper.core;

import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LoggingManager {
    /**
     * The path is relative, so it resolves against the server's working directory, and if the
     * folder is missing the writes below fail silently.
     */
    private static final String LOG_FILE = "plugins/CheatReaper/violations.log";

    public static void alertStaff(String message) {
        Bukkit.getOnlinePlayers().stream()
                .filter(p -> p.hasPermission("cheatreaper.alert"))
                .forEach(p -> p.sendMessage("§c[CheatReaper] §7" + message));
        Bukkit.getLogger().info("[CheatReaper] " + message);
        DiscordAlertManager.sendAlert("[CheatReaper] " + message);
        // Log to file
        try (FileWriter fw = new FileWriter(LOG_FILE, true)) {
            fw.write(LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + " | ALERT | " + message + "\n");
        } catch (IOException ignored) {}
    }

    public static void logViolation(Player player, String check, String reason) {
        String log = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                + " | " + player.getName() + " | " + check + " | " + reason;
        Bukkit.getLogger().info("[CheatReaper] " + player.getName() + " flagged for " + check + ": " + reason);
        DiscordAlertManager.sendAlert(player.getName() + " flagged for " + check + ": " + reason);
        // Log to file
        try (FileWriter fw = new FileWriter(LOG_FILE, true)) {
            fw.write(log + "\n");
        } catch (IOException ignored) {}
    }
}
