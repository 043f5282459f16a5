// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
    public Location location = new Location(0, 64, 0, 0, 0);
    public boolean onGround = true;
    public boolean allowFlight;
    private final String name;
    private final boolean op;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void kickPlayer(String reason) {
        // Fires no PlayerQuitEvent, unlike Bukkit.
        Bukkit.getServer().players.remove(name.toLowerCase());
        System.out.println(name + " was kicked: " + reason);
    }

    public String getName() { return name; }

    /**
     * Every permission follows the op flag alone, unlike Bukkit's per-permission defaults.
     */
    public boolean hasPermission(String permission) { return op; }

    public boolean isOnline() { return Bukkit.getServer().players.get(name.toLowerCase()) == this; }

    public boolean isOnGround() { return onGround; }

    public boolean getAllowFlight() { return allowFlight; }

    public Location getLocation() { return location; }
}
