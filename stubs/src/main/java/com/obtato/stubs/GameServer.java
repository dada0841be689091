// Stand-in for the game's own server (not part of this project): a small HTTP server on this
// machine. GET /app/setting?app_id=<app key>&code=1 answers the Base64 of
// {"update_host": "<its update URL>", "show_message": <setting>}; another app id gets an empty
// reply. /update/ serves the update folder: a "version" file (version number, then one file name a
// line) and the files it lists. Settings come from game_server.properties.
package com.obtato.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;

public class GameServer {
    private final HttpServer server;
    private final String appKey;
    private final boolean showMessage;
    private final File updateDir;

    public GameServer(String endpoint, String appKey, boolean showMessage, File updateDir) throws IOException {
        this.appKey = appKey;
        this.showMessage = showMessage;
        this.updateDir = updateDir;
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(endpoint).getPort()), 0);
        server.createContext("/app/setting", this::setting);
        server.createContext("/update/", this::update);
        server.start();
    }

    /** Starts the server with the settings of game_server.properties. */
    public static GameServer start(String endpoint, String appKey) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = GameServer.class.getResourceAsStream("/game_server.properties")) {
            settings.load(in);
        }
        return new GameServer(endpoint, appKey, Boolean.parseBoolean(settings.getProperty("show_message")),
                new File(settings.getProperty("update_dir")));
    }

    public String updateUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/update/";
    }

    public void stop() {
        server.stop(0);
    }

    private void setting(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String reply = "";
        if (query != null && ("&" + query + "&").contains("&app_id=" + appKey + "&")) {
            JSONObject json = new JSONObject();
            try {
                json.put("update_host", updateUrl());
                json.put("show_message", showMessage);
            } catch (Exception e) {
                throw new IOException(e);
            }
            reply = Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
    }

    private void update(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/update/".length());
        File file = new File(updateDir, name);
        if (!file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
