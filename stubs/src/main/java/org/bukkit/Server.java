// Game server stand-in: one main thread runs console lines, events and tasks in turn.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import java.util.stream.IntStream;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    final BanList banList = new BanList();
    public final Map<String, Player> players = new HashMap<>();
    final Set<List<Integer>> stone = new HashSet<>();
    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
    final BukkitScheduler scheduler = (plugin, task, ticks) -> mainThread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);

    public Server() { Bukkit.server = this; }

    public static void main(String[] args) throws Exception {
        List<ClassLoader> jars = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            jars.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
        }
        Server server = new Server();
        server.start(jars.toArray(new ClassLoader[0]));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            server.line(line);
        }
        server.stop();
    }

    public void start(ClassLoader... loaders) throws Exception {
        for (ClassLoader loader : loaders) {
            JavaPlugin plugin = JavaPlugin.load(loader);
            pluginManager.plugins.put(plugin.getName(), plugin);
        }
        onMainThread(() -> pluginManager.plugins.values().forEach(JavaPlugin::onEnable));
    }

    public void stop() {
        onMainThread(() -> pluginManager.plugins.values().forEach(JavaPlugin::onDisable));
        mainThread.shutdownNow();
    }

    public void line(String line) {
        onMainThread(() -> {
            String[] w = line.split(" +");
            Player player = w.length > 1 ? getPlayer(w[1]) : null;
            Player target = w[0].equals("attack") ? getPlayer(w[2]) : player;
            if (target == null && List.of("as", "allowflight", "move", "attack", "swing", "place").contains(w[0])) {
                System.out.println("No player " + (player == null ? w[1] : w[2]));
                return;
            }
            switch (w[0]) {
                case "join" -> {
                    if (banList.isBanned(w[1])) System.out.println(w[1] + " may not join: banned");
                    else players.put(w[1].toLowerCase(), new Player(w[1], line.endsWith(" op")));
                }
                case "as" -> dispatch(player, line.split(" +", 3)[2]);
                case "allowflight" -> player.allowFlight = true;
                case "move" -> {
                    Location from = player.location;
                    double[] to = Arrays.stream(w, 2, 7).mapToDouble(Double::parseDouble).toArray();
                    player.location = new Location(to[0], to[1], to[2], (float) to[3], (float) to[4]);
                    player.onGround = Boolean.parseBoolean(w[7]);
                    // The player is moved before the event, which cannot be cancelled, unlike
                    // Bukkit's PlayerMoveEvent.
                    pluginManager.callEvent(new PlayerMoveEvent(player, from, player.location));
                }
                case "attack" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player, target));
                case "swing" -> IntStream.range(0, Integer.parseInt(w[2])).forEach(i -> pluginManager.callEvent(new PlayerAnimationEvent(player)));
                case "place" -> {
                    stone.add(Arrays.stream(w, 2, 5).map(Integer::valueOf).toList());
                    // The stone is set before the event fires, and the event cannot undo it,
                    // unlike Bukkit.
                    pluginManager.callEvent(new BlockPlaceEvent(player, new Block(Integer.parseInt(w[3]), Material.STONE)));
                }
                default -> dispatch(System.out::println, line);
            }
        });
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        for (JavaPlugin plugin : pluginManager.plugins.values()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    // Runs the task on the main thread and waits; an exception out of it is logged.
    public void onMainThread(Runnable task) {
        try {
            mainThread.submit(task).get();
        } catch (Exception e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error on the main thread", e);
        }
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }
}
