package hu.meldalio.tvgo;

import hu.meldalio.tvgo.util.UserPersisterHelper;

import org.junit.rules.ExternalResource;

import stubs.server.StubServers;

/**
 * The server replacements for a test of the older screens: started before the test, with the app's
 * settings and the older screens' settings XML pointed at them, and stopped after it.
 */
public final class ClassicServers extends ExternalResource {
    private StubServers servers;

    @Override
    protected void before() throws Exception {
        servers = StubServers.start(0);
        AppLauncher.pointSettingsAt(servers.baseUrl());
        ClassicSettings.load(servers.baseUrl());
    }

    @Override
    protected void after() {
        servers.stop();
    }

    public String baseUrl() {
        return servers.baseUrl();
    }

    /** Signs the test user in as the current login keeps the session, its MEM commands sent to the replacements. */
    public void signIn() {
        signIn(baseUrl());
    }

    /** Signs the test user in (as signIn) for a test that runs the replacements itself, at baseUrl. */
    public static void signIn(String baseUrl) {
        UserPersisterHelper user = UserPersisterHelper.getInstance();
        user.activateSession("user@example.hu", "secret", "ueid", "sid", "csid", 5001L, null);
        user.setMEMAddress(baseUrl);
    }
}
