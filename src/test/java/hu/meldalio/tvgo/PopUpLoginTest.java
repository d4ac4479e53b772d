/*
 * Drives the classic pop-up's login screen under Robolectric against stub servers. Each test opens
 * PopUpActivity on fragment 1 through openLogin, types into its fields, clicks its buttons and
 * idles the main looper so posted work runs. A click that needs the server only queues a
 * MEMService intent, and runCommand runs the oldest queued one so its answer reaches the screen.
 * Every server round trip therefore needs one runCommand per command queued, in the order they
 * were queued. Dialogs are found by fragment tag, shown texts are read through AppLauncher.texts,
 * and denyLocation refuses each location request.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import hu.meldalio.moziarena.regportal.command.ContinueRegistrationCommand;
import hu.meldalio.moziarena.regportal.command.RegisterNewUserCommand;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.service.MEMService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classic popup's login screen (fragmentToLoad 1), its portal error dialogs, a first sign-in's EU info and recommendation question, its registration form and its forgotten password screen; a guide play after its sign-in takes the licence server. */
@RunWith(RobolectricTestRunner.class)
public class PopUpLoginTest {
    /**
     * A JUnit rule, so the servers are set up and torn down around each test; its baseUrl is what
     * the licence-server assertion in the guide test expects, minus the scheme.
     */
    @Rule
    public final ClassicServers servers = new ClassicServers();

    private PopUpActivity openLogin() {
        Intent intent = new Intent().putExtra("fragmentToLoad", 1);
        // The explicit class name makes the intent resolve to PopUpActivity in the app's package.
        intent.setClassName("hu.meldalio.tvgo", PopUpActivity.class.getName());
        // setup takes the activity through create, start and resume with fragmentToLoad 1, and the
        // idle that follows lets work posted during startup run before any test looks at views.
        PopUpActivity activity = Robolectric.buildActivity(PopUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the services the app starts on its own (network state, ...) are not the form's
        shadowOf(activity.getApplication()).clearStartedServices();
        return activity;
    }

    @Test
    public void theFormReadsHeaderEmailPasswordWithThePasswordHidden() {
        PopUpActivity activity = openLogin();
        View header = activity.findViewById(R.id.loginRegHeader);
        EditText email = activity.findViewById(R.id.loginRegEmailBox);
        EditText password = activity.findViewById(R.id.loginRegPassBox);
        // Comparing top positions checks the on-screen order: header above the e-mail box, and the
        // e-mail box above the password box.
        assertTrue(header.getTop() < email.getTop() && email.getTop() < password.getTop());
        assertEquals("E-mail cím", email.getHint().toString());
        assertEquals("Jelszó", password.getHint().toString());
        // A PasswordTransformationMethod is what masks typed characters, so this checks that the
        // password is shown hidden rather than checking the input type.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aMistypedEmailIsShownAndNotSent() {
        PopUpActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.loginRegEmailBox)).setText("not-an-email");
        ((EditText) activity.findViewById(R.id.loginRegPassBox)).setText("secret123");

        // The click validates on the device: with a malformed address the error view is made
        // visible and no command is queued for MEMService.
        activity.findViewById(R.id.loginRegLoginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView error = activity.findViewById(R.id.loginRegEmailBoxError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(error.getText().toString().isEmpty());
        // openLogin cleared the started services, so a null here means the click queued no login
        // command at all.
        assertEquals(null, shadowOf(activity).getNextStartedService());
    }

    /** Runs the command the screen started as Android runs MEMService; its answer reaches the screen. */
    private static void runCommand(PopUpActivity activity) {
        // Takes the oldest queued service intent, so commands run in the order the screen started
        // them; handleIntent runs the service's work on this thread, and the idle then delivers
        // its answer to the screen.
        Robolectric.buildIntentService(MEMService.class, shadowOf(activity).getNextStartedService()).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(PopUpActivity activity, int text) {
        // Matches against the resolved string, not the id, and by containment, so a resource text
        // that is only part of a longer shown text still counts.
        return AppLauncher.texts().stream().anyMatch(shown -> shown.contains(activity.getString(text)));
    }

    @Test
    public void portalLoginErrorsOpenTheFirstLoginAndPendingUserDialogs() throws Exception {
        PopUpActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.loginRegEmailBox)).setText("uj@example.org");
        ((EditText) activity.findViewById(R.id.loginRegPassBox)).setText("Titok123");
        // not a user of the portal yet (979): the terms to accept
        activity.findViewById(R.id.loginRegLoginButton).performClick();
        runCommand(activity);
        // The message argument prints every shown text when the assertion fails.
        assertTrue(AppLauncher.texts().toString(), shows(activity, R.string.first_login_info));

        // registered, the e-mail not confirmed yet (1201)
        RegisterNewUserCommand.registerNewUser(null, activity, "uj@example.org", "Titok123", ExtBooleanType.FALSE, null, null);
        // Runs the registration queued by the direct command call above, so the later login meets
        // an account that is registered but unconfirmed.
        runCommand(activity);
        // the user taps again a while later, past the half-second double-tap guard
        Thread.sleep(600);
        activity.findViewById(R.id.loginRegLoginButton).performClick();
        runCommand(activity);
        assertTrue(AppLauncher.texts().toString(), shows(activity, R.string.pending_user_dialog_warn_text));
    }

    /** The user refuses the location the screen asks for. */
    private static void denyLocation(PopUpActivity activity) {
        // Takes the last permission request the activity made, so this must be called only after
        // the screen has asked. Passing the same request code and permissions back lets the
        // activity match the answer to its request; only one result, a denial, is given.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstSignInWithoutLocationRegistersAndKeepsTheSession() {
        // the install id that the splash keeps goes with the registration
        hu.meldalio.tvgo.util.UserPersisterHelper.getInstance().setPlayerDrmIdentifier("drm-1");
        PopUpActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.loginRegEmailBox)).setText("elso@example.org");
        ((EditText) activity.findViewById(R.id.loginRegPassBox)).setText("Titok123");
        activity.findViewById(R.id.loginRegLoginButton).performClick();
        // The address is not a portal user yet, so the answer opens the terms dialog tagged
        // FirstLoginDialogFragment.
        runCommand(activity);
        // the terms accepted, the location refused: the registration goes all the same
        View terms = activity.getSupportFragmentManager().findFragmentByTag("FirstLoginDialogFragment").getView();
        // The terms box is ticked before OK is pressed on the dialog's own view, the order a user
        // would follow.
        terms.findViewById(R.id.first_login_eula_checkbox).performClick();
        terms.findViewById(R.id.first_login_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen asks for location once the terms are accepted; refusing it still lets the
        // queued registration go ahead.
        denyLocation(activity);
        // peek leaves the intent queued, so the runCommand that follows still runs it; the
        // register extra is what marks it as a registration rather than a plain login.
        Intent sent = shadowOf(activity).peekNextStartedService();
        assertTrue(sent.getBooleanExtra("register", false));
        runCommand(activity);
        // The location question is answered once more after the registration's answer has reached
        // the screen, before the session is checked.
        denyLocation(activity);

        // signed in: the classic screens and the current ones see the session, the pop-up closes
        assertTrue(hu.meldalio.moziarena.util.UserPersisterHelper.getInstance().isUserSession());
        // The UserPersisterHelper of the moziarena package and the one of the tvgo package are
        // separate classes, and both must report the session.
        assertTrue(hu.meldalio.tvgo.util.UserPersisterHelper.getInstance().hasValidSession());
        assertTrue(activity.isFinishing());
    }

    /** Types the account in and signs in; the portal's answer reaches the screen. */
    private static void signIn(PopUpActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.loginRegEmailBox)).setText(email);
        ((EditText) activity.findViewById(R.id.loginRegPassBox)).setText("Titok123");
        // The password is always the same here, so only accounts created with it can sign in
        // through this helper.
        activity.findViewById(R.id.loginRegLoginButton).performClick();
        runCommand(activity);
        // the sign-in's statistics service is not the form's
        shadowOf(activity.getApplication()).clearStartedServices();
    }

    @Test
    public void aFirstSignInFromAnotherEuCountryShowsTheEuInfoThenAsksForRecommendationsAndTheNextAsksNeither() {
        PopUpActivity activity = openLogin();
        // registered with no recommendation answer (UNDEFINED); the account data has it sign in from Austria
        RegisterNewUserCommand.registerNewUser(null, activity, "utazo@example.org", "Titok123", ExtBooleanType.FALSE, null, null);
        runCommand(activity);
        // Confirms the registration with the token the portal stub recorded for the address, so
        // the sign-in below succeeds.
        ContinueRegistrationCommand.continueRegistration(null, activity, PortalServer.mailedToken("utazo@example.org"));
        runCommand(activity);

        signIn(activity, "utazo@example.org");
        assertTrue(AppLauncher.texts().toString(), shows(activity, R.string.one_time_eu_info_none));
        // The EU info dialog is dismissed first; only after the idle is the recommendation
        // question looked up under its own tag.
        dialog(activity, "OneTimeEuInfoDialog").findViewById(R.id.base_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering yes queues the recommendation choice as a command, which the next runCommand
        // runs.
        dialog(activity, "FirstRecoV2LoginDialogFragment").findViewById(R.id.reco_first_login_yes).performClick();
        runCommand(activity);
        denyLocation(activity);
        assertTrue(activity.isFinishing());

        // A second pop-up signs the same account in again; with the answer now kept, neither
        // one-time dialog is added.
        PopUpActivity again = openLogin();
        signIn(again, "utazo@example.org");
        assertNull(again.getSupportFragmentManager().findFragmentByTag("OneTimeEuInfoDialog"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("FirstRecoV2LoginDialogFragment"));
        denyLocation(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aGuidePlayAfterThePopUpSignInTakesTheLicenceServer() {
        PopUpActivity activity = openLogin();
        RegisterNewUserCommand.registerNewUser(null, activity, "nezo@example.org", "Titok123", ExtBooleanType.FALSE, null, null);
        runCommand(activity);
        ContinueRegistrationCommand.continueRegistration(null, activity, PortalServer.mailedToken("nezo@example.org"));
        runCommand(activity);
        // The account is registered, confirmed and signed in through the pop-up, so the guide
        // below plays with that session.
        signIn(activity, "nezo@example.org");

        // Sport 1's programme in the classic guide: MEM answers its stream and the player takes this server's Verimatrix
        EPGActivityMobile guide = EpgPhoneScreenTest.openGuide();
        // The row is clicked and the looper idled before its play control is looked up inside the
        // same row and clicked.
        EpgPhoneScreenTest.row(guide, "Esti sporthíradó").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EpgPhoneScreenTest.row(guide, "Esti sporthíradó").findViewById(R.id.epgProgramListItemNavigationPlay).performClick();
        // Runs the commands that the play click queued on the application.
        EpgPhoneScreenTest.runCommands(activity.getApplication());
        Intent player = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(servers.baseUrl().replace("http://", ""), player.getStringExtra("VCASAddress"));
    }

    /**
     * Returns the view of the dialog fragment under the tag; if no fragment has that tag this
     * throws NullPointerException, failing the test at the step whose dialog did not appear.
     */
    private static View dialog(PopUpActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void theRegistrationFormRegistersTheUserWhoAcceptsTheTerms() {
        PopUpActivity activity = openLogin();
        // Switches the pop-up container to the registration form; the idle lets the fragment
        // transaction finish before the form's fields are looked up.
        activity.findViewById(R.id.loginRegRegisterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.register_email_box)).setText("reg@example.org");
        ((EditText) activity.findViewById(R.id.pass_add_pass_box)).setText("Titok123");
        CheckBox terms = activity.findViewById(R.id.register_accept_eula);
        // The terms box must take a click before it is clicked; isChecked afterwards proves the
        // click ticked it.
        assertTrue(terms.isClickable() && terms.isEnabled());
        terms.performClick();
        assertTrue(terms.isChecked());

        activity.findViewById(R.id.register_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The location question comes before any command runs; the two queued commands are then
        // run in the order they were started.
        denyLocation(activity);
        runCommand(activity); // the SSO check
        runCommand(activity); // the registration

        // A token recorded by the portal stub shows that the registration reached the server, and
        // the container now holds the finished screen.
        assertNotNull(PortalServer.mailedToken("reg@example.org"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.popupContainer) instanceof RegisterFinishedFragment);
    }

    @Test
    public void forgottenPasswordSendsTheTypedAddress() {
        PopUpActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.loginRegEmailBox)).setText("user@example.com");
        // The forgotten password screen is filled from the login form's e-mail box.
        activity.findViewById(R.id.loginRegForgotPass).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EditText email = activity.findViewById(R.id.forgotten_pass_email);
        assertEquals("user@example.com", email.getText().toString());
        activity.findViewById(R.id.forgotten_pass_send_button).performClick();

        // The send click queues the reset as a MEMService intent whose command extra names the
        // command; the intent is only inspected here, never run.
        Intent sent = shadowOf(activity).getNextStartedService();
        assertEquals("PasswordResetCommand", sent.getStringExtra("command"));
        assertTrue(sent.getStringExtra("email").equals("user@example.com"));
    }
}
