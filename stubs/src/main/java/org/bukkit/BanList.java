// Bukkit API stand-in.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type { NAME }

    private final Map<String, Date> bans = new HashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        bans.put(target.toLowerCase(), expires == null ? new Date(Long.MAX_VALUE) : expires);
        // Prints each ban, unlike Bukkit; the source argument is ignored.
        System.out.println("Banned " + target + (expires == null ? "" : " until " + expires) + ": " + reason);
    }

    boolean isBanned(String target) {
        return bans.getOrDefault(target.toLowerCase(), new Date(0)).after(new Date());
    }
}
