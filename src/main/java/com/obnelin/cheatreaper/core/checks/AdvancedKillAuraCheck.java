/*
 * Reports a player's hit when the target stands behind the attacker in the horizontal plane,
 * judged by the sign of a dot product.
 */
package com.obnelin.cheatreaper.core.checks;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.ConfigManager;
import com.obnelin.cheatreaper.core.ViolationManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/** A hit on a target behind the attacker. */
public class AdvancedKillAuraCheck extends AdvancedCheck {
    public AdvancedKillAuraCheck(CheatReaperPlugin plugin, ViolationManager violationManager, ConfigManager configManager) {
        super("KillAura", plugin, violationManager, configManager);
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // Only hits by players are checked.
        if (!(event.getDamager() instanceof Player attacker)) return;
        Location from = attacker.getLocation();
        Location target = event.getEntity().getLocation();
        double yaw = Math.toRadians(from.getYaw());
        // The attacker faces (-sin yaw, cos yaw).
        if (-Math.sin(yaw) * (target.getX() - from.getX()) + Math.cos(yaw) * (target.getZ() - from.getZ()) < 0) {
            violation(attacker, "hit a target behind it");
        }
    }
}
