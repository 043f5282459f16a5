package com.obnelin.cheatreaper.core;

import com.obnelin.cheatreaper.CheatReaperPlugin;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Posts alerts to the Discord webhook in discord.webhook-url, unless it is empty. */
public class DiscordAlertManager {
    private static final HttpClient client = HttpClient.newHttpClient();
    private static String webhookUrl = "";

    public static void init() {
        webhookUrl = CheatReaperPlugin.getInstance().getConfig().getString("discord.webhook-url", "");
    }

    public static void sendAlert(String message) {
        if (webhookUrl.isEmpty()) return;
        String json = "{\"content\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"}";
        try {
            // Sent off the main thread; a failed post is ignored.
            client.sendAsync(HttpRequest.newBuilder(URI.create(webhookUrl)).header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.discarding());
        } catch (IllegalArgumentException ignored) {}
    }
}
