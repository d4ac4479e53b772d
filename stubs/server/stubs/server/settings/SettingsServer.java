/*
 * Stand-in: replacement of a server the app talks to (filled in by its part).
 */
package stubs.server.settings;

import com.sun.net.httpserver.HttpServer;

public class SettingsServer {

    public static void register(HttpServer server, String baseUrl) {
    }
}
