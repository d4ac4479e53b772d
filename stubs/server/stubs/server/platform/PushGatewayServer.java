/*
 * Stand-in: replacement of a server the app talks to (filled in by its part).
 */
package stubs.server.platform;

import com.sun.net.httpserver.HttpServer;

public class PushGatewayServer {

    public static void register(HttpServer server, String baseUrl) {
    }
}
