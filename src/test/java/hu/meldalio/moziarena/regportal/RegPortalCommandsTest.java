/*
 * Each test calls a command's static method, which starts a service intent; run() hands that
 * intent to MEMService, and the answer comes back through one ResultReceiver into two shared
 * fields. The stub server started in setUp keeps state between calls within a test, such as a
 * registered user, a used token or a changed PIN, so the order of steps matters. A resultCode of 1
 * carries a parcelable under the key result; a code of 2 carries an errorcode prefixed with M and
 * a localised msg.
 */
package hu.meldalio.moziarena.regportal;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.LoginCommand;
import hu.meldalio.moziarena.regportal.command.ChangePinCommand;
import hu.meldalio.moziarena.regportal.command.CheckPinCommand;
import hu.meldalio.moziarena.regportal.command.CheckSsoCommand;
import hu.meldalio.moziarena.regportal.command.ContinueRegistrationCommand;
import hu.meldalio.moziarena.regportal.command.ExistPinCommand;
import hu.meldalio.moziarena.regportal.command.GetSvodItemDetailsForUserByServiceUrlCommand;
import hu.meldalio.moziarena.regportal.command.GetSvodListForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetTVListForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetUserSettingsCommand;
import hu.meldalio.moziarena.regportal.command.OrderSvodForUserCommand;
import hu.meldalio.moziarena.regportal.command.OrderTvForUserCommand;
import hu.meldalio.moziarena.regportal.command.RegisterNewUserCommand;
import hu.meldalio.moziarena.regportal.command.UpdateUserCommand;
import hu.meldalio.moziarena.regportal.entity.CheckPinResponse;
import hu.meldalio.moziarena.regportal.entity.ExistPinResponse;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.regportal.entity.GetSVODListForUserResponse;
import hu.meldalio.moziarena.regportal.entity.GetTVListForUserResponse;
import hu.meldalio.moziarena.regportal.entity.GetUserSettingsResponse;
import hu.meldalio.moziarena.regportal.entity.LoginUserResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.moziarena.regportal.entity.RegistrateUserResponse;
import hu.meldalio.moziarena.regportal.entity.SVODStatusType;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;
import stubs.server.portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RegPortal jobs (IP check at start, registration, PIN and settings, packages and orders) as
 * the screens start them: each command's own intent through MEMService, against the replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RegPortalCommandsTest {

    /**
     * Started for each test in setUp and stopped in tearDown; the commands send their requests to
     * its base URL.
     */
    private StubServers servers;
    private Application app;
    /**
     * Hold the last code and bundle the receiver got; every answer overwrites them and nothing
     * clears them between calls, so a call that sends nothing leaves the previous values in place.
     */
    private int resultCode;
    private Bundle result;

    /**
     * With a null Handler, ResultReceiver calls onReceiveResult directly on the sending thread, so
     * these fields are already set when handleIntent returns.
     */
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            resultCode = code;
            result = data;
        }
    };

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        app = RuntimeEnvironment.getApplication();
        // the services the application itself starts are not the commands'
        shadowOf(app).clearStartedServices();
        // Must be set before any command starts, so that requests in this test go to the stub's
        // portal path.
        OTTClientApplication.getSettings().regApiUrl = servers.baseUrl() + "/regportal/";
        // Puts a stored auth id in place before any command runs.
        UserPersisterHelper.getInstance().storeAuthId(5001L);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** Runs the service intent the command just started, as Android would, and keeps the answer. */
    private <T> T run() {
        // Takes the next intent from the started-services queue; because setUp cleared the
        // application's own services, this is the one the command just queued.
        Intent started = shadowOf(app).getNextStartedService();
        // Runs handleIntent on this thread, so whatever the service sends to the receiver arrives
        // before the next line.
        Robolectric.buildIntentService(MEMService.class, started).create().handleIntent();
        // Unchecked cast: the caller's target type decides T, so assigning the result to the wrong
        // response class throws ClassCastException at the call site; any code other than 1 gives
        // null, while the error details stay readable in result.
        return resultCode == 1 ? (T) result.getParcelable("result") : null;
    }

    /**
     * Checks a failure answer: code 2, an errorcode of M plus the given code (980 gives M980), and
     * a msg equal to the text of the string resource.
     */
    private void assertError(String code, int message) {
        assertEquals(2, resultCode);
        assertEquals("M" + code, result.getString("errorcode"));
        assertEquals(app.getString(message), result.getString("msg"));
    }

    @Test
    public void ipCheckAnswersTheCallersAddress() {
        // Expects the loopback address as the caller's address in this local setup.
        assertEquals("127.0.0.1", OTTClientApplication.resolveIpAddress(app, true, null));
    }

    /**
     * One account goes through every stage in order: unknown login M979, SSO false, registration,
     * SSO true, duplicate registration M1001, login refused with M1201 until confirmed, the
     * recorded token accepted once and then M511, an unknown token M2, a wrong password M1101,
     * then a successful login.
     */
    @Test
    public void registrationIsConfirmedOnceWithTheMailedTokenThenSignsIn() {
        LoginCommand.login("uj@example.com", "Titok123", receiver, app);
        // The return value is ignored; the failure code is read straight from result, which error
        // answers also fill.
        run();
        assertEquals("M979", result.getString("errorcode"));
        CheckSsoCommand.checkSso(receiver, app, "uj@example.com");
        assertEquals(ExtBooleanType.FALSE, ((RegistrateUserResponse) run()).userData.hasSSO);

        RegisterNewUserCommand.registerNewUser(receiver, app, "uj@example.com", "Titok123", ExtBooleanType.TRUE, null, null);
        assertEquals(0, ((RegistrateUserResponse) run()).resultCode.intValue());
        CheckSsoCommand.checkSso(receiver, app, "uj@example.com");
        assertEquals(ExtBooleanType.TRUE, ((RegistrateUserResponse) run()).userData.hasSSO);
        RegisterNewUserCommand.registerNewUser(receiver, app, "uj@example.com", "Titok123", null, null, null);
        // A second registration of the same address gives no result object, because resultCode is
        // not 1.
        assertNull(run());
        assertError("1001", R.string.register_error);
        LoginCommand.login("uj@example.com", "Titok123", receiver, app);
        run();
        assertEquals("M1201", result.getString("errorcode"));

        // Reads the token the stub server recorded for this address when the registration was
        // made.
        String token = PortalServer.mailedToken("uj@example.com");
        ContinueRegistrationCommand.continueRegistration(receiver, app, token);
        run();
        assertEquals(1, resultCode);
        // Reusing the same token must fail with M511, so one token confirms a registration only
        // once.
        ContinueRegistrationCommand.continueRegistration(receiver, app, token);
        run();
        assertEquals("M511", result.getString("errorcode"));
        ContinueRegistrationCommand.continueRegistration(receiver, app, "nincs-ilyen");
        run();
        assertEquals("M2", result.getString("errorcode"));

        LoginCommand.login("uj@example.com", "rossz", receiver, app);
        run();
        assertEquals("M1101", result.getString("errorcode"));
        LoginCommand.login("uj@example.com", "Titok123", receiver, app);
        LoginUserResponse login = run();
        assertEquals(servers.baseUrl(), login.epgHttpsUrl);
        assertTrue(login.authID > 0);
    }

    /**
     * PIN lifecycle for one account: absent, created as 1234, checked with right and wrong values,
     * a change with the wrong old PIN 0000 refused with M980, then a change using 1234 after which
     * 5678 is the valid PIN.
     */
    @Test
    public void pinIsCreatedCheckedAndChangedOnlyWithTheOldPin() {
        ExistPinCommand.existPin(receiver, app, "user@example.com");
        assertFalse(((ExistPinResponse) run()).isExist);
        ChangePinCommand.createPinFirst(receiver, app, "user@example.com", "1234");
        run();
        assertEquals(1, resultCode);
        ExistPinCommand.existPin(receiver, app, "user@example.com");
        assertTrue(((ExistPinResponse) run()).isExist);

        CheckPinCommand.checkPin(receiver, app, "user@example.com", "1234");
        assertTrue(((CheckPinResponse) run()).isValidPin);
        CheckPinCommand.checkPin(receiver, app, "user@example.com", "9999");
        assertFalse(((CheckPinResponse) run()).isValidPin);

        ChangePinCommand.changePinWithOldPin(receiver, app, "user@example.com", "0000", "5678");
        run();
        assertError("980", R.string.change_pin_failed_check_old_pin);
        // No result check here; the following checkPin with 5678 shows that the change took
        // effect.
        ChangePinCommand.changePinWithOldPin(receiver, app, "user@example.com", "1234", "5678");
        run();
        CheckPinCommand.checkPin(receiver, app, "user@example.com", "5678");
        assertTrue(((CheckPinResponse) run()).isValidPin);
    }

    @Test
    public void userSettingsKeepWhatWasUpdated() {
        // After an update with three true flags, the test expects loan and recommendation
        // notifications on and favourites off in the read-back.
        UpdateUserCommand.updateUserSettings(receiver, app, null, true, true, true);
        run();
        assertEquals(1, resultCode);
        GetUserSettingsCommand.getUserSettings(receiver, app, "user@example.com");
        GetUserSettingsResponse settings = run();
        assertTrue(settings.hasLoanNotification);
        assertTrue(settings.hasRecommendation);
        assertFalse(settings.hasFavoritesNotification);
    }

    @Test
    public void packagesAreListedAndOrdersAnswerUnpaid() {
        // Lists two SVOD packages, the first AVAILABLE, reads a TV list, fetches details by the
        // first package's description URL, then places orders under two stored payment modes.
        GetSvodListForUserCommand.getSvodListForUser(receiver, app, "user@example.com");
        GetSVODListForUserResponse svod = run();
        assertEquals(2, svod.svodList.pageSVODList.size());
        assertEquals(SVODStatusType.AVAILABLE, svod.svodList.pageSVODList.get(0).pkgStatus);
        GetTVListForUserCommand.getTVListForUser(receiver, app, "user@example.com");
        assertEquals("Sport csomag", ((GetTVListForUserResponse) run()).tvList.pageTVList.get(0).pkgName);

        String url = svod.svodList.pageSVODList.get(0).pkgDescriptionUrl;
        GetSvodItemDetailsForUserByServiceUrlCommand.getSvodItemDetailsForUserByServiceUrl(receiver, app, "user@example.com", url);
        assertEquals("svod-film", ((GetSVODItemDetailForUserByServiceUrlResponse) run()).svodItemDetail.pkgCsavarId);

        // without a payment mode nothing is ordered
        UserPersisterHelper.getInstance().storePaymentType(PaymentMode.NONE);
        OrderSvodForUserCommand.orderSvodForUserCommand(receiver, app, "android", "svod-film");
        run();
        assertEquals("Mups_error_3", result.getString("errorcode"));
        // With OTT stored, the same order fails with M10051 instead, so the stored payment type
        // decides which error comes back.
        UserPersisterHelper.getInstance().storePaymentType(PaymentMode.OTT);
        OrderSvodForUserCommand.orderSvodForUserCommand(receiver, app, "android", "svod-film");
        run();
        assertError("10051", R.string.notify_suspend_by_payment);
        // The TV order gives the same message under its own code, M10050.
        OrderTvForUserCommand.orderTvForUserCommand(receiver, app, "user@example.com", "tv-sport");
        run();
        assertError("10050", R.string.notify_suspend_by_payment);
    }
}
