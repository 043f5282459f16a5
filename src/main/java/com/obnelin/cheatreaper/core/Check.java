/*
 * Base for every detection: a Bukkit event Listener that names itself, registers, unregisters and
 * flags a player.
 */
package com.obnelin.cheatreaper.core;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public abstract class Check implements Listener {
    public abstract String getName();
    public abstract void register();
    public abstract void unregister();
    public abstract void flag(Player player, String reason);
}
