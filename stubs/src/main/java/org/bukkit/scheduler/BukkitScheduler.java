// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /**
     * Returns nothing here, unlike Bukkit, where it returns a BukkitTask.
     */
    void runTaskLater(Plugin plugin, Runnable task, long ticks);
}
