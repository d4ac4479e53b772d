/*
 * Drives the session upkeep against stub servers that start fresh for each test. setUp points the
 * app's settings at the stub account server and clears the account module's cached client and
 * session executor, so the app rebuilds them for that address. It also builds a separate
 * TvgoAccountApi for the test's own calls. signIn logs in through that client and stores the
 * session the way the app does, which sets the alarms. The tests then find those alarms in the
 * shadow AlarmManager, hand them to the receiver or straight to onHandleWork, and check the
 * applied settings and whether the next alarm is set.
 */
package hu.meldalio.tvgo.service.periodic;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.LiveData;

import hu.meldalio.push.PushManager;
import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.api.login.PostLoginTask;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.injection.CookieStoreFactory;
import hu.meldalio.tvgo.injection.AccountApiModule;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import ixraRa.swagger.client.api.PaymentOperationsApi;
import ixraRa.swagger.client.api.RegionalOperationsApi;
import ixraRa.swagger.client.api.RegistrationApi;
import ixraRa.swagger.client.api.SvodLiveTvPackageOperationsApi;
import ixraRa.swagger.client.api.UserOperationsApi;
import ixraRa.swagger.client.api.VodOperationsApi;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServers;
import stubs.server.account.AccountServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session's upkeep as the app runs it: the login sets the TVGO and MEM alarms; the TVGO alarm's
 * receiver queues TvgoPeriodicJobIntentService, which asks the account replacement and applies the
 * answer, the MEM one the heartbeat; an account call after the session expired logs in again with
 * the stored credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    /**
     * Actions of the two alarms' intents; alarm() matches on these to tell the keep-alive alarm
     * from the heartbeat one.
     */
    private static final String TVGO_ACTION = "hu.meldalio.tvgo.service.periodic.action.TVGO_ACTION";
    private static final String MEM_ACTION = "hu.meldalio.tvgo.service.periodic.action.MEM_ACTION";

    /**
     * Stub account and push servers, started in each setUp and stopped in tearDown, so no stub
     * state carries over between tests.
     */
    private StubServers servers;
    /**
     * The test's own account client, built over its own Retrofit and a SessionExecutor whose
     * supplier always answers false; it is a separate object from the client the app's injector
     * hands out.
     */
    private TvgoAccountApi api;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the servers take any free port, so every address below is read back from
        // baseUrl() rather than fixed.
        servers = StubServers.start(0);
        Settings settings = new Settings();
        settings.ixraRaUrl = servers.baseUrl() + "/account/";
        // Saved before the account module's cached objects are cleared, so the rebuilt client of
        // the app takes this stub address.
        OTTClientApplication.saveSettings(settings);
        // the app's account client and its session executor are made once a process, for the address then in force
        ReflectionHelpers.setStaticField(AccountApiModule.class, "apiRetrofit", null);
        ReflectionHelpers.setStaticField(AccountApiModule.class, "sessionExecutor", null);
        // Points the push client at the stub server's push path; the secret is passed
        // Base64-encoded with NO_WRAP, so it carries no line breaks.
        PushManager.initInstance(app, "apikey", "sender", Base64.encodeToString("secret".getBytes(), Base64.NO_WRAP),
                servers.baseUrl() + "/push/", null);
        // Built on the same account URL the settings now hold, so the test's calls and the app's
        // reach one stub account server and see the same accounts and sessions.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(settings.ixraRaUrl).addConverterFactory(GsonConverterFactory.create()).build();
        UserOperationsApi userApi = retrofit.create(UserOperationsApi.class);
        // UserOperationsApi fills both of the first two parameters.
        api = new TvgoAccountApi(userApi, userApi, retrofit.create(RegistrationApi.class), retrofit.create(PaymentOperationsApi.class),
                retrofit.create(RegionalOperationsApi.class), retrofit.create(VodOperationsApi.class),
                retrofit.create(SvodLiveTvPackageOperationsApi.class), new SessionExecutor(() -> false));
    }

    @After
    public void tearDown() {
        // Stopping here releases the port and the stub data before the next test starts its own
        // servers.
        servers.stop();
    }

    /**
     * Waits for the LiveData to hold an ApiResult and returns its data. The empty observer keeps
     * the LiveData active; each round runs the queued main-looper tasks, then sleeps 10 ms. After
     * 300 rounds, about 3 s, a still-empty value fails the test, while a result whose data is null
     * is returned as null.
     */
    private static <T> T await(LiveData<ApiResult<T>> data) throws InterruptedException {
        data.observeForever(result -> { });
        for (int i = 0; i < 300 && data.getValue() == null; i++) {
            // Under Robolectric's paused looper, values posted to the main thread from worker
            // threads are only delivered when the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", data.getValue());
        return data.getValue().data;
    }

    /** The alarm of this action that is set, or null. */
    private Intent alarm(String action) {
        // Reads back the intent saved in each scheduled alarm's PendingIntent and returns the
        // first whose action matches.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Registers, confirms and logs in as the app completes a login: PostLoginTask keeps the MEM session, LoginHandler the rest. */
    private void signIn(String email, String password) throws InterruptedException {
        // Each step waits for its answer before the next, since confirming needs the token the
        // stub mailed when the address registered.
        await(api.register(email, password, false, false, null));
        await(api.confirmRegistration(AccountServer.mailedToken(email)));
        LoginResponseWrapper login = await(api.login(email, password, true));
        // Puts the login's MEM session into the app's proxied cookie store, the part of a
        // completed login that PostLoginTask does.
        PostLoginTask.storeSession(login.getLoginResponse(), CookieStoreFactory.proxyProvideCookieStore());
        // The handler, built with null arguments, must accept the login; the alarms looked up
        // later come from this completed login.
        assertTrue(new LoginHandler(null, null).handleLoginResponse(login));
    }

    @Test
    public void keepAliveAppliesTheParentalSettingsAndStopsOnceTheSessionExpired() throws Exception {
        signIn("kati@example.org", "tartos12");
        // changed on another device: adult cover, payment PIN and age limit 4
        await(api.update(true, true, 4));

        // The alarm's own saved intent is delivered, so the receiver and then the service get
        // exactly what the AlarmManager would fire.
        Intent alarm = alarm(TVGO_ACTION);
        assertNotNull("the login sets no keep-alive alarm", alarm);
        new PeriodicAlarmReceiver().onReceive(app, alarm);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The receiver only queues the service as a job, found here by the job id it is scheduled
        // under.
        assertEquals(TvgoPeriodicJobIntentService.class.getName(), jobs.getPendingJob(20002).getService().getClassName());
        // setupService creates the service, and onHandleWork is then called directly instead of
        // through the job scheduler.
        TvgoPeriodicJobIntentService service = Robolectric.setupService(TvgoPeriodicJobIntentService.class);
        service.onHandleWork(alarm);

        // The values the earlier update sent, age limit 4 with both flags true, now read from the
        // app's parental settings.
        assertEquals(4, OTTClientApplication.parentalSettings.ageLimit);
        assertTrue(OTTClientApplication.parentalSettings.hideAdultContent && OTTClientApplication.parentalSettings.checkPayment);
        // A handled keep-alive with a live session sets the next TVGO alarm.
        assertNotNull("the next keep-alive is not set", alarm(TVGO_ACTION));

        // the server forgot the session: polling stops, and the answer changes no setting
        await(api.logout());
        // Same service and intent after logout: the answer for the lost session must remove the
        // TVGO alarm and leave the flags as they were applied before.
        service.onHandleWork(alarm);
        assertNull(alarm(TVGO_ACTION));
        assertTrue(OTTClientApplication.parentalSettings.hideAdultContent && OTTClientApplication.parentalSettings.checkPayment);
    }

    @Test
    public void aCallAfterTheSessionExpiredLogsInSilentlyAndIsRepeated() throws Exception {
        signIn("lili@example.org", "csendes3");
        // The auth id of the session about to end; a different id afterwards shows that a new
        // login was stored.
        long expired = UserPersisterHelper.getInstance().getAuthId();
        // Ends the session on the server while the app keeps its stored credentials.
        await(api.logout());

        // the app's own client, as the injector hands it to its services
        TvgoAccountApi appApi = Robolectric.setupService(TvgoPeriodicJobIntentService.class).ixraRa;
        // A result code of 0 shows the call succeeded after the session had expired, and the
        // changed auth id shows that a silent relogin stored a new session.
        assertEquals(Integer.valueOf(0), await(appApi.getUserSettings()).getResultCode());
        assertTrue(UserPersisterHelper.getInstance().getAuthId() != expired);
    }

    @Test
    public void heartbeatFollowsTheMemIntervalAndStopsOnceTheMemSessionExpired() throws Exception {
        signIn("mari@example.org", "szivdobog4");
        // The MEM alarm set by the login; handling it sends one heartbeat and schedules the next
        // beat.
        Intent alarm = alarm(MEM_ACTION);
        MemApiPeriodicJobIntentService service = Robolectric.setupService(MemApiPeriodicJobIntentService.class);
        service.onHandleWork(alarm);
        // The next MEM alarm carries 900 in its EXTRA_DELAY extra; the 0 default makes a missing
        // extra fail the check.
        assertEquals(900L, alarm(MEM_ACTION).getLongExtra("EXTRA_DELAY", 0));

        // the MEM session has been idle too long by the next beat
        System.setProperty("stubs.mem.sessionTimeoutMillis", "0");
        // The stub MEM server reads this property; with a timeout of 0, the 5 ms sleep leaves the
        // session idle past its limit by the time the beat arrives.
        try {
            Thread.sleep(5);
            service.onHandleWork(alarm);
        } finally {
            // Cleared in finally so a failing beat does not leave the zero timeout set for later
            // tests in the same JVM.
            System.clearProperty("stubs.mem.sessionTimeoutMillis");
        }
        // No MEM alarm remains once the MEM session has expired, so the heartbeat stops.
        assertNull(alarm(MEM_ACTION));
    }
}
