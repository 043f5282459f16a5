// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private Path configFile;
    private FileConfiguration config;

    // Builds the plug-in that plugin.yml in this class loader names.
    public static JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass("" + description.get("main")).getConstructor().newInstance();
        plugin.name = "" + description.get("name");
        plugin.configFile = Path.of("plugins", plugin.name, "config.yml");
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> plugin.commands.put("" + name, new PluginCommand()));
        return plugin;
    }

    public void onEnable() {}

    public void onDisable() {}

    public String getName() { return name; }

    public Server getServer() { return Bukkit.getServer(); }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    /**
     * Null until reloadConfig runs; Bukkit loads the config on the first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (Exception e) {
            // One is there already.
        }
    }

    public void reloadConfig() {
        // The jar's config.yml is not attached as defaults, unlike Bukkit, so absent keys read as
        // the caller's default.
        config = new FileConfiguration();
        try {
            config.loadFromString(Files.readString(configFile));
        } catch (Exception e) {
            // Without the file it stays empty.
        }
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile, config.saveToString());
        } catch (Exception e) {
            Bukkit.getLogger().severe("Could not save " + e);
        }
    }
}
