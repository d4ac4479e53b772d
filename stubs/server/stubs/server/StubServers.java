/*
 * Stand-in: starts the replacements of the servers the app talks to, all in one HTTP server on
 * 127.0.0.1. Each part registers its own paths; the settings files they serve point every base
 * URL at this server's address. Run by the start command and the tests, never by the app itself.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Date;

public class StubServers {

    private final HttpServer server;
    private final String baseUrl;

    private StubServers(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts every replacement on 127.0.0.1; port 0 takes a free one. */
    public static StubServers start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServers servers = new StubServers(server);
        String base = servers.baseUrl;
        UserStore users = new UserStore(); // the account API and RegPortal are one backend
        stubs.server.settings.SettingsServer.register(server, base);
        stubs.server.cms.CmsServer.register(server, base);
        stubs.server.mem.MemServer.register(server, base);
        stubs.server.account.AccountServer.register(server, base, users);
        stubs.server.portal.PortalServer.register(server, base, users);
        stubs.server.platform.PushGatewayServer.register(server, base);
        server.start();
        return servers;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(servers.baseUrl());
    }

    /** Midnight (local time) that starts the day `days` days after now's day; the replacements place their programmes by it. */
    public static Date startOfDay(Date now, int days) {
        Calendar day = Calendar.getInstance();
        day.setTime(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }
}
