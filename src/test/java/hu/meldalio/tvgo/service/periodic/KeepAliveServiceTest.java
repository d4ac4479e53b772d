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
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.SessionExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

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
 * The account keep-alive as the app runs it: the login sets the TVGO alarm, the alarm's receiver
 * queues TvgoPeriodicJobIntentService, which asks the account replacement and applies the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    private static final String TVGO_ACTION = "hu.meldalio.tvgo.service.periodic.action.TVGO_ACTION";

    private StubServers servers;
    private TvgoAccountApi api;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        Settings settings = new Settings();
        settings.ixraRaUrl = servers.baseUrl() + "/account/";
        OTTClientApplication.saveSettings(settings);
        PushManager.initInstance(app, "apikey", "sender", Base64.encodeToString("secret".getBytes(), Base64.NO_WRAP),
                servers.baseUrl() + "/push/", null);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(settings.ixraRaUrl).addConverterFactory(GsonConverterFactory.create()).build();
        UserOperationsApi userApi = retrofit.create(UserOperationsApi.class);
        api = new TvgoAccountApi(userApi, userApi, retrofit.create(RegistrationApi.class), retrofit.create(PaymentOperationsApi.class),
                retrofit.create(RegionalOperationsApi.class), retrofit.create(VodOperationsApi.class),
                retrofit.create(SvodLiveTvPackageOperationsApi.class), new SessionExecutor(() -> false));
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private static <T> T await(LiveData<ApiResult<T>> data) throws InterruptedException {
        data.observeForever(result -> { });
        for (int i = 0; i < 300 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", data.getValue());
        return data.getValue().data;
    }

    /** The TVGO alarm that is set, or null. */
    private Intent tvgoAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (TVGO_ACTION.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void keepAliveAppliesTheParentalSettingsAndStopsOnceTheSessionExpired() throws Exception {
        await(api.register("kati@example.org", "tartos12", false, false, null));
        await(api.confirmRegistration(AccountServer.mailedToken("kati@example.org")));
        // the login as the app completes it: PostLoginTask keeps the MEM session, LoginHandler the rest
        LoginResponseWrapper login = await(api.login("kati@example.org", "tartos12", true));
        PostLoginTask.storeSession(login.getLoginResponse(), CookieStoreFactory.proxyProvideCookieStore());
        assertTrue(new LoginHandler(null, null).handleLoginResponse(login));
        // changed on another device: adult cover, payment PIN and age limit 4
        await(api.update(true, true, 4));

        Intent alarm = tvgoAlarm();
        assertNotNull("the login sets no keep-alive alarm", alarm);
        new PeriodicAlarmReceiver().onReceive(app, alarm);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(TvgoPeriodicJobIntentService.class.getName(), jobs.getPendingJob(20002).getService().getClassName());
        TvgoPeriodicJobIntentService service = Robolectric.setupService(TvgoPeriodicJobIntentService.class);
        service.onHandleWork(alarm);

        assertEquals(4, OTTClientApplication.parentalSettings.ageLimit);
        assertTrue(OTTClientApplication.parentalSettings.hideAdultContent && OTTClientApplication.parentalSettings.checkPayment);
        assertNotNull("the next keep-alive is not set", tvgoAlarm());

        // the server forgot the session: polling stops, and the answer changes no setting
        await(api.logout());
        service.onHandleWork(alarm);
        assertNull(tvgoAlarm());
        assertTrue(OTTClientApplication.parentalSettings.hideAdultContent && OTTClientApplication.parentalSettings.checkPayment);
    }
}
