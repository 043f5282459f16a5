/*
 * Handles the admin command: after a permission check it dispatches on the first argument,
 * case-insensitively, to reload config, list checks, show or clear a player's violation counts,
 * flip a check's enabled flag, force a check's flag or start the banwave. It works through the
 * plugin's CheckManager, ViolationManager and ConfigManager, so it sees only checks registered at
 * enable. Every branch returns true, so Bukkit never prints the plugin.yml usage text.
 */
package com.obnelin.cheatreaper.commands;

import com.obnelin.cheatreaper.CheatReaperPlugin;
import com.obnelin.cheatreaper.core.BanwaveManager;
import com.obnelin.cheatreaper.core.Check;

import java.util.Optional;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheatReaperCommand implements CommandExecutor {
    private final CheatReaperPlugin plugin;

    public CheatReaperCommand(CheatReaperPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checked before anything else, so even the help text is hidden from senders without the
        // admin permission.
        if (!sender.hasPermission("cheatreaper.admin")) {
            sender.sendMessage("§cYou do not have permission to use this command.");
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage("§6CheatReaper §7- by exampledev");
            sender.sendMessage("§e/cheatreaper reload §7- Reloads the config");
            sender.sendMessage("§e/cheatreaper checks §7- Lists all enabled checks");
            sender.sendMessage("§e/cheatreaper violations <player> §7- View a player's violations");
            sender.sendMessage("§e/cheatreaper clear <player> §7- Clear a player's violations");
            sender.sendMessage("§e/cheatreaper toggle <check> §7- Enable/disable a check");
            sender.sendMessage("§e/cheatreaper punish <player> <check> §7- Force punish a player for a check");
            sender.sendMessage("§e/cheatreaper banwave §7- Execute banwave");
            return true;
        }

        // Refreshes the ConfigManager's cached config from disk, and checks registered at enable
        // stay registered.
        if (args[0].equalsIgnoreCase("reload")) {
            plugin.getConfigManager().reload();
            sender.sendMessage("§aCheatReaper config reloaded.");
            return true;
        }

        if (args[0].equalsIgnoreCase("checks")) {
            sender.sendMessage("§aEnabled Checks:");
            // Names come from getName, which is the same key used in config paths and violation
            // counts.
            for (Check check : plugin.getCheckManager().getChecks()) {
                sender.sendMessage("§7- §f" + check.getName());
            }
            return true;
        }

        // The length guard means a bare violations with no name falls through to the
        // unknown-subcommand reply, and the same holds for clear, toggle and punish.
        if (args[0].equalsIgnoreCase("violations") && args.length >= 2) {
            // getPlayer resolves only online players, so the counts of someone who has left can't
            // be shown here.
            Player target = plugin.getServer().getPlayer(args[1]);
            if (target == null) {
                sender.sendMessage("§cPlayer not found.");
                return true;
            }
            sender.sendMessage("§eViolations for " + target.getName() + ":");
            plugin.getCheckManager().getChecks().forEach(check -> {
                int v = plugin.getViolationManager().getViolations(target, check.getName());
                // Zero counts are skipped, so a player with no violations gets only the header
                // line.
                if (v > 0) sender.sendMessage("§7- §f" + check.getName() + ": " + v);
            });
            return true;
        }

        if (args[0].equalsIgnoreCase("clear") && args.length >= 2) {
            Player target = plugin.getServer().getPlayer(args[1]);
            if (target == null) {
                sender.sendMessage("§cPlayer not found.");
                return true;
            }
            plugin.getViolationManager().clearViolations(target);
            sender.sendMessage("§aCleared all violations for " + target.getName());
            return true;
        }

        if (args[0].equalsIgnoreCase("toggle") && args.length >= 2) {
            String checkName = args[1];
            // Matched case-insensitively against getName, and if two checks shared a name only the
            // first in registration order would be used.
            Optional<Check> checkOpt = plugin.getCheckManager().getChecks().stream()
                .filter(c -> c.getName().equalsIgnoreCase(checkName)).findFirst();
            if (!checkOpt.isPresent()) {
                sender.sendMessage("§cCheck not found.");
                return true;
            }
            // An unset key counts as enabled, so the first toggle of a check writes false.
            String key = "checks." + checkOpt.get().getName() + ".enabled";
            boolean enabled = plugin.getConfig().getBoolean(key, true);
            plugin.getConfig().set(key, !enabled);
            plugin.saveConfig();
            // enabled holds the old value, so true means the check was just turned off, and the
            // reply echoes the name as typed rather than as getName returns it.
            sender.sendMessage((enabled ? "§cDisabled " : "§aEnabled ") + checkName + ".");
            return true;
        }

        if (args[0].equalsIgnoreCase("punish") && args.length >= 3) {
            Player target = plugin.getServer().getPlayer(args[1]);
            String checkName = args[2];
            if (target == null) {
                sender.sendMessage("§cPlayer not found.");
                return true;
            }
            Optional<Check> checkOpt = plugin.getCheckManager().getChecks().stream()
                .filter(c -> c.getName().equalsIgnoreCase(checkName)).findFirst();
            if (!checkOpt.isPresent()) {
                sender.sendMessage("§cCheck not found.");
                return true;
            }
            // Hands off to the check's own flag method with a fixed reason, so what follows
            // depends on that check.
            checkOpt.get().flag(target, "Manual punishment by admin");
            sender.sendMessage("§aPunished " + target.getName() + " for " + checkName);
            return true;
        }

        if (args[0].equalsIgnoreCase("banwave")) {
            // The banwave runs after the configured delay, so this confirmation is sent before any
            // ban is applied.
            BanwaveManager.executeBanwave();
            sender.sendMessage("§aBanwave executed.");
            return true;
        }

        sender.sendMessage("§cUnknown subcommand.");
        return true;
    }
}
