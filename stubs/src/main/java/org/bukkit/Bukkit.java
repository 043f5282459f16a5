// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Logger getLogger() { return Logger.getLogger("Server"); }

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static BukkitScheduler getScheduler() { return server.scheduler; }

    /**
     * The type is ignored; the server has one list.
     */
    public static BanList getBanList(BanList.Type type) { return server.banList; }

    public static Player getPlayerExact(String name) { return server.getPlayer(name); }

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
