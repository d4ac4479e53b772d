/*
 * Stand-in: replacement of a server the app talks to (filled in by its part).
 */
package stubs.server.portal;

import com.sun.net.httpserver.HttpServer;

public class PortalServer {

    public static void register(HttpServer server, String baseUrl) {
    }
}
