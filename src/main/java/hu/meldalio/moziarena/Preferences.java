/*
 * Read-only diagnostic screen that shows stored user, heartbeat and keep-alive state as preference
 * summaries. onCreate points the preference manager at the user data file, inflates the layout and
 * looks up each entry by key. onResume then refills every summary from UserPersisterHelper and the
 * package info, so the values are current each time the screen comes to the front.
 */
package hu.meldalio.moziarena;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import hu.meldalio.moziarena.command.LoginCommand;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

/**
 * Activity class to show the current settings and user state on the screen.
 * It is a preference activity based activity.
 * The UI data is updated in method: {@link #onResume()}
 */
@SuppressWarnings("deprecation")
public class Preferences extends PreferenceActivity {
    private Preference heartBeatStartedPref;
    private Preference heartBeatEnabledPref;
    private Preference heartBeatLastRunPref;

    private Preference keepAliveStartedPref;
    private Preference keepAliveEnabledPref;
    private Preference keepAliveLastRunPref;

    private Preference userNamePref;
    private Preference passwordPref;
    private Preference ueidPref;
    private Preference iidPref;
    private Preference lldPref;
    private Preference memAddressPref;
    private Preference versionNamePref;
    private Preference versionCodePref;
    private Preference vcasAddressPref;
    private Preference vmxCompanyPref;
    private Preference sessionTypePref;
    private Preference paymentTypePref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager preferenceManager = getPreferenceManager();
        // The file name and mode must be set before addPreferencesFromResource, because entries
        // bind to the manager's preference file when they are inflated.
        preferenceManager.setSharedPreferencesName("hu.meldalio.tvgo.userDataPrefs");
        preferenceManager.setSharedPreferencesMode(MODE_PRIVATE);
        addPreferencesFromResource(R.xml.preferences);

        // Each key must exist in the preferences layout: findPreference returns null for an
        // unknown key, and the matching setSummary in onResume would then throw.
        heartBeatLastRunPref = getPreferenceScreen().findPreference("HBLRD");
        heartBeatEnabledPref = getPreferenceScreen().findPreference("HBE");
        heartBeatStartedPref = getPreferenceScreen().findPreference("HBS");
        keepAliveLastRunPref = getPreferenceScreen().findPreference("KALRD");
        keepAliveEnabledPref = getPreferenceScreen().findPreference("KAE");
        keepAliveStartedPref = getPreferenceScreen().findPreference("KAS");
        userNamePref = getPreferenceScreen().findPreference("U");
        passwordPref = getPreferenceScreen().findPreference("P");

        ueidPref = getPreferenceScreen().findPreference("UEID");
        iidPref = getPreferenceScreen().findPreference("IID");
        lldPref = getPreferenceScreen().findPreference("LLD");
        memAddressPref = getPreferenceScreen().findPreference("MA");

        versionNamePref = getPreferenceScreen().findPreference("VersionName");
        versionCodePref = getPreferenceScreen().findPreference("VersionCode");
        vcasAddressPref = getPreferenceScreen().findPreference("vcasAddress");
        vmxCompanyPref = getPreferenceScreen().findPreference("vmxCompany");
        sessionTypePref = getPreferenceScreen().findPreference("ST");
        paymentTypePref = getPreferenceScreen().findPreference("PT");
    }

    @Override
    protected void onResume() {
        super.onResume();
        final UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();

        // Concatenating with an empty string turns numbers and booleans into text, and turns a
        // null into the word null.
        heartBeatLastRunPref.setSummary(userPersisterHelper.getHeartBeatLastRun() + "");
        heartBeatStartedPref.setSummary(userPersisterHelper.heartBeatStarted() + "");
        heartBeatEnabledPref.setSummary(userPersisterHelper.heartBeatEnabled() + "");
        keepAliveLastRunPref.setSummary(userPersisterHelper.keepAliveLastRun() + "");
        keepAliveStartedPref.setSummary(userPersisterHelper.keepAliveStarted() + "");
        keepAliveEnabledPref.setSummary(userPersisterHelper.keepAliveEnabled() + "");

        userNamePref.setSummary(userPersisterHelper.getUserName());
        // Only presence is shown. Any non-null password, even an empty one, is masked as
        // asterisks, and null gives an empty summary.
        passwordPref.setSummary(userPersisterHelper.getPassword() != null ? "********" : "");
        ueidPref.setSummary(userPersisterHelper.getUEID());
        // The installation id comes from LoginCommand, not from the persisted user data.
        iidPref.setSummary(LoginCommand.getUid(this));
        lldPref.setSummary(userPersisterHelper.getLLD() + "");
        memAddressPref.setSummary(userPersisterHelper.getMEMAddress() + "");

        memAddressPref.setSummary(userPersisterHelper.getMEMAddress() + "");
        vcasAddressPref.setSummary(userPersisterHelper.getVCASAddress());
        vmxCompanyPref.setSummary(userPersisterHelper.getVMXCompany());

        // Session and payment type sit in the same try block as the version entries. If the
        // package lookup fails, all four summaries keep whatever text they already had.
        try {
            // Flags 0 asks only for basic package info, which includes the version name and code.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNamePref.setSummary(info.versionName);
            versionCodePref.setSummary(info.versionCode + "");
            sessionTypePref.setSummary(userPersisterHelper.isUserSession() ? "User session" : "Guest session");
            paymentTypePref.setSummary(userPersisterHelper.isOtt() ? "Pre-payment" :"Post-payment");
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
