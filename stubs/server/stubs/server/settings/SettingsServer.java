/*
 * Stand-in: replacement of the settings server. Serves the two settings files that ship in
 * stubs/server/data/settings (initjson/android_tvgo_settings.json, initxml/android_settings.xml)
 * with every {{BASE}} replaced by this server's own address, so each base URL in them points at
 * the replacements on 127.0.0.1.
 */
package stubs.server.settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SettingsServer {

    /** Where the settings files lie; the tests and the start command run in the project folder. */
    static final Path DATA = Paths.get("stubs/server/data/settings");

    public static void register(HttpServer server, String baseUrl) {
        server.createContext("/initjson/", exchange -> serve(exchange, baseUrl, "application/json"));
        server.createContext("/initxml/", exchange -> serve(exchange, baseUrl, "text/xml"));
    }

    private static void serve(HttpExchange exchange, String baseUrl, String type) throws IOException {
        Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1));
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                .replace("{{BASE}}", baseUrl).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
