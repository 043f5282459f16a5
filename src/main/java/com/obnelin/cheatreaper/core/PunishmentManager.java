/*
 * Maps a punishment name from config to an action on the player. The name is lowercased first, so
 * Kick and KICK both match.
 */
package com.obnelin.cheatreaper.core;

import java.util.Date;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PunishmentManager {
    public static void punish(Player player, String punishmentType, String reason) {
        switch (punishmentType.toLowerCase()) {
            case "kick":
                player.kickPlayer("[CheatReaper] " + reason);
                break;
            case "ban":
                Bukkit.getBanList(BanList.Type.NAME)
                    .addBan(player.getName(), "[CheatReaper] " + reason, null, null);
                player.kickPlayer("[CheatReaper] " + reason);
                break;
            case "tempban":
                // One hour from now: 60 × 60 × 1000 = 3,600,000 ms.
                long expiry = System.currentTimeMillis() + 60 * 60 * 1000;
                Bukkit.getBanList(BanList.Type.NAME)
                    .addBan(player.getName(), "[CheatReaper] " + reason, new Date(expiry), null);
                player.kickPlayer("[CheatReaper] " + reason);
                break;
            case "banwave":
                break;
            case "alert":
            // Any unknown name falls through to here, so a typo in config only sends the player a
            // message.
            default:
                player.sendMessage("§c[CheatReaper] §7" + reason);
                break;
        }
    }
}
