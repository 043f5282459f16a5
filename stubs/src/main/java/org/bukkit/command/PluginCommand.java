// Bukkit API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    /**
     * Stores null unchanged; Bukkit substitutes the owning plugin.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }
}
