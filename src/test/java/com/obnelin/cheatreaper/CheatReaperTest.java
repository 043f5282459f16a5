/*
 * JUnit 4 tests that run the plug-in inside the in-process server. Each test deletes config.yml
 * before start so the plug-in begins from its bundled default. Each test also redirects
 * System.out, so everything the server, players and plug-in print can be read back. Play is driven
 * through console lines such as join, move, swing and place. The assertions then check the printed
 * text, the per-check violation counts and the saved config.
 */
package com.obnelin.cheatreaper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.*;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in into the stand-in server with a fresh config and types console lines. */
public class CheatReaperTest {
    private static final Path CONFIG = Path.of("plugins/CheatReaper/config.yml");
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Server server = new Server();
    private CheatReaperPlugin plugin;

    @Before
    public void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Redirected before start, so output printed while enabling is captured too.
        System.setOut(new PrintStream(printed, true));
        server.start(getClass().getClassLoader());
        plugin = CheatReaperPlugin.getInstance();
    }

    @After
    public void stop() {
        server.stop();
    }

    // Types the lines; returns what was printed since the last call.
    private String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String text = printed.toString();
        printed.reset();
        return text;
    }

    private int violations(String check) {
        return plugin.getViolationManager().getViolations(server.getPlayer("Bob"), check);
    }

    // Writes a key to config.yml and enables the plug-in again.
    private void restartWith(String path, Object value) {
        // Keys set earlier in memory are written too; the banwave test relies on this for its
        // punishment key.
        plugin.getConfig().set(path, value);
        plugin.saveConfig();
        server.onMainThread(() -> {
            plugin.onDisable();
            plugin.onEnable();
        });
    }

    @Test
    public void startAndStop() {
        assertEquals(7, plugin.getCheckManager().getChecks().size());
        server.onMainThread(plugin::onDisable);
        run("join Bob", "move Bob 5 64 0 0 0 true");
        assertEquals(0, violations("Speed"));
    }

    @Test
    public void commands() throws Exception {
        assertTrue(run("cheatreaper").contains("/cheatreaper banwave"));
        assertEquals("§aEnabled Checks:,Fly,KillAura,PacketExploit,Speed,Phase,AutoClicker,Scaffold,",
                run("cheatreaper checks").replace("§7- §f", "").replace('\n', ','));
        // Bob joined without op, and Player.hasPermission here returns only the op flag.
        assertTrue(run("join Bob", "as Bob cheatreaper").contains("[to Bob] §cYou do not have permission"));
        assertTrue(run("move Bob 5 64 0 0 0 true", "cheatreaper violations bob").endsWith("Bob:\n§7- §fSpeed: 1\n"));
        // After clearing, the toggle writes enabled: false, so the 5-block move back to X 0 adds
        // nothing.
        run("cheatreaper clear Bob", "cheatreaper toggle Speed", "move Bob 0 64 0 0 0 true");
        assertTrue(violations("Speed") == 0 && Files.readString(CONFIG).contains("enabled: false"));
        assertEquals("§cPlayer not found.\n§cCheck not found.\n§cUnknown subcommand.\n",
                run("cheatreaper clear Nobody", "cheatreaper toggle Nope", "cheatreaper nope"));
        assertTrue(run("cheatreaper punish Bob KillAura").contains("Bob was kicked"));
        // Replaces every threshold of 10 in the file with 1, so after the reload a single
        // violation already flags.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("threshold: 10", "threshold: 1"));
        assertTrue(run("cheatreaper reload", "join Carl", "swing Carl 21").contains("[to Carl] §c[CheatReaper]"));
    }

    @Test
    public void banwave() throws Exception {
        plugin.getConfig().set("checks.PacketExploit.punishment", "banwave");
        // Saves both keys and restarts, so the new punishment and delay take effect.
        restartWith("banwave.delay", 1);
        // Carl leaves after his violation; nobody is banned at once.
        assertFalse(run("join Admin op", "join Bob", "join Carl", "move Bob 0 64 0 0 99 true", "move Carl 0 64 0 0 99 true",
                "cheatreaper punish Carl KillAura", "cheatreaper banwave").matches("(?s).*(Bob was|Banned).*"));
        Thread.sleep(1500);
        // Returns everything printed since the last run, including what the banwave printed during
        // the sleep.
        String banned = run("join Carl");
        assertTrue(banned.contains("Banned Bob") && banned.contains("Bob was kicked") && !banned.contains("Carl was"));
        assertTrue(banned.contains("[to Admin] §c[CheatReaper] §7Carl has been banned in the banwave"));
    }

    @Test
    public void checks() {
        // Each input stays just under a limit: moves of 0.64 blocks, Carl in front of Bob, 20
        // swings, a block level with Bob's feet, and one below him at pitch 80.
        run("join Bob", "join Carl", "place Carl 1 64 0", "move Bob 0.5 64 0.4 0 90 true", "move Carl 0 64 2 0 0 true",
                "attack Bob Carl", "swing Bob 20", "place Bob 1 64 0", "move Bob 0 64 0 0 80 true", "place Bob 0 63 1");
        assertEquals("[0, 0, 0, 0, 0, 0, 0]", counts());
        // The 1.2-block move is a Speed violation, and since it ends in the stone at (1, 64, 0) it
        // is also a Phase violation. Carl at Z -2 is behind Bob. With the 20 earlier swings still
        // in the window, swings 21 and 22 make two violations, and the block at Y 63 is placed at
        // pitch 0.
        run("move Bob 1.2 64 0 0 0 true", "move Carl 0 64 -2 0 0 true", "attack Bob Carl", "swing Bob 2", "place Bob 0 63 0");
        for (int move = 0; move < 24; move++) {
            // A fall after 10 moves in the air restarts the count; the 11th counts until flight is allowed.
            run(move == 22 ? "allowflight Bob" : "move Bob 1.2 " + (move == 10 ? 65.5 : 66) + " 0 0 0 false");
        }
        assertEquals("[1, 1, 0, 1, 1, 2, 1]", counts());
        // Expects the NaN move to remove Bob and the move at pitch -91 to kick Carl.
        assertTrue(run("move Bob NaN 64 0 0 0 true", "join Carl", "move Carl 0 64 0 0 -91 true").contains("Carl was kicked"));
        assertNull(server.getPlayer("Bob"));
    }

    // Bob's violations of each check, in registration order
    private String counts() {
        return plugin.getCheckManager().getChecks().stream().map(check -> violations(check.getName())).toList().toString();
    }

    @Test
    public void punishmentAtThreshold() {
        // Kick, banwave and alert at the threshold are met above.
        run("join Admin op");
        // Set only in memory, without a reload; the test expects it to apply at once.
        plugin.getConfig().set("checks.Speed.threshold", 2);
        for (String name : new String[] {"ban", "tempban"}) {
            plugin.getConfig().set("checks.Speed.punishment", name);
            assertFalse(run("join " + name, "move " + name + " 5 64 0 0 0 true").contains("failed"));
            // BanList here prints ": " for a permanent ban and " until " with the date for one
            // that expires.
            assertTrue(run("move " + name + " 0 64 0 0 0 true").matches(
                    "(?s)\\[to Admin] §c\\[CheatReaper] §7" + name + " failed Speed.*Banned " + name + (name.equals("ban") ? ": " : " until ") + ".*"));
        }
    }

    @Test
    public void discordAlert() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        discord.WebhookReceiver.main(new String[] {"" + port});
        // Only the violation after the URL is set is sent.
        run("join Bob", "move Bob 5 64 0 0 0 true");
        restartWith("discord.webhook-url", "http://127.0.0.1:" + port);
        run("move Bob 0 64 0 0 0 true");
        // The post is sent asynchronously, so the test waits before reading the output.
        Thread.sleep(1000);
        // With no lines, run just returns what was printed: the JSON body plus println's newline.
        assertEquals("{\"content\": \"Bob flagged for Speed: moved 5.00 blocks\"}\n", run());
    }
}
