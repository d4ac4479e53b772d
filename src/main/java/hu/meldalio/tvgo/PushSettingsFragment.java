/*
 * Lets a signed-in user view and change three account notification settings (loan notification,
 * newsletter, recommendations) plus a local hardware-decoder switch. onCreateView fills the
 * checkboxes from cached globals and queues a GetUserSettingsCommand; a successful result
 * overwrites the boxes, clears the change flags and syncs the cached globals through saveSettings.
 * The check listeners mark each setting as changed, and onPause sends only the changed ones with
 * UpdateUserCommand. When that command reports it has started, the fragment reloads the settings
 * from the server, so the screen and the cached globals follow the server state.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.regportal.command.GetUserSettingsCommand;
import hu.meldalio.moziarena.regportal.command.UpdateUserCommand;
import hu.meldalio.moziarena.regportal.entity.GetUserSettingsResponse;
import hu.meldalio.moziarena.regportal.entity.NotificationSettings;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.notification.NotificationService;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.widget.Header;

/**
 * Used to set the users' notification settings.
 */

public class PushSettingsFragment extends DynamicClientFragment {


    @BindView(R.id.notificationCheckBox)
    CompoundButton newsLetterCheckCompound;

    @BindView(R.id.pushSettingsRentFinish)
    CompoundButton rentCheckCompound;

    @BindView(R.id.pushSettingsHeader)
    Header header;

    @BindView(R.id.hasRecoCheckBox)
    CompoundButton hasRecoCompound;

    @BindView(R.id.hwDecoderCheckBox)
    CompoundButton hwDecoderCheckBox;

    TextView rentText;

    TextView notificationText;


    /**
     * Each flag is set to true by its checkbox listener and cleared once server settings have been
     * applied; onPause reads them to decide what to send.
     */
    protected boolean rentChanged;

    protected boolean newsletterChanged;

    private boolean recoChanged;

    /**
     * Read from the user persister in onCreateView and passed to both the load and the update
     * command.
     */
    private String userName;


    /**
     * Updates the UI according to the user's settings.
     */
    private void applyUserSettings(final GetUserSettingsResponse userSettingResp){

        // A null field in the response counts as unchecked, so a missing setting shows as off.
        hasRecoCompound.setChecked(userSettingResp.hasRecommendation != null ? userSettingResp.hasRecommendation: false);
        newsLetterCheckCompound.setChecked(userSettingResp.hasNewsletterSubscription != null ?userSettingResp.hasNewsletterSubscription:false);
        rentCheckCompound.setChecked(userSettingResp.hasLoanNotification != null ?userSettingResp.hasLoanNotification:false);
        sendSettingsTracking();
        // setChecked fires the check listeners whenever the state flips, which sets the flags;
        // clearing them here keeps server-loaded values from being sent back as user edits on
        // pause.
        recoChanged = false;
        newsletterChanged = false;
        rentChanged =false;


    }

    private void loadUserSettings(){

        /* Call the server to load the user's settings. */
        header.post(new Runnable() {
            @Override
            public void run() {
                GetUserSettingsCommand.getUserSettings(receiver, getActivity(),userName);
            }
        });

    }

    private void sendSettingsTracking(){
        // Reports the current checkbox states, not the server values; it is called after server
        // settings are applied and after changes are sent on pause.
        AnalyticsTracker.trackSetting(AnalyticsCategory.EXP_PUSH, ActivityRouter.toTrackingValue(rentCheckCompound.isChecked()));
        AnalyticsTracker.trackSetting(AnalyticsCategory.NEWSLETTER, ActivityRouter.toTrackingValue(newsLetterCheckCompound.isChecked()));
        AnalyticsTracker.trackSetting(AnalyticsCategory.RECO, ActivityRouter.toTrackingValue(hasRecoCompound.isChecked()));
    }

    @Override
    public String getFragmentName() {
        return "PushSettingsFragment";
    }


    @Override
    public void onCommandStarted(int callId, Bundle b) {
        // An update that has just started triggers a reload, whose result then refreshes the boxes
        // and the cached globals.
        if ("UpdateUserCommand".equals(b.getString("command"))) {
            loadUserSettings();
        }
        super.onCommandStarted(callId, b);
    }

    @Override
    public void handleCommandResult(int callId, Bundle b) {
        String cmdName = b.getString("command");
        if ("GetUserSettingsCommand".equals(cmdName)) {
            GetUserSettingsResponse userSettingResp = b.getParcelable("result");
            // Only a non-null response with result code 0 is applied; anything else leaves the
            // boxes as they are.
            if (userSettingResp != null && userSettingResp.resultCode == 0) {
                applyUserSettings(userSettingResp);
                saveSettings();
            }
        } else if(!"UpdateUserCommand".equals(cmdName)) {
            super.handleCommandResult(callId, b);

        }
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.push_settings_fragment, container, false);
        ButterKnife.bind(this, v);
        rootView = v;

        header.setLeftButtonVisible(true);
        header.setRightButtonVisible(true);
        header.setTitle(R.string.tovabbi_beallitasok_title);

        rentText = (TextView) v.findViewById(R.id.pushSettingsRentText);
        // Tapping the label toggles its checkbox, which also fires the checkbox listener and marks
        // the setting as changed.
        rentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rentCheckCompound.toggle();
            }
        });

        notificationText = (TextView) v.findViewById(R.id.notificationText);
        notificationText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newsLetterCheckCompound.toggle();
            }
        });

        final UserPersisterHelper persister = UserPersisterHelper.getInstance();
        TextView hasRecoText = (TextView) v.findViewById(R.id.hasRecoText);
        TextView hasRecoTitle = (TextView) v.findViewById(R.id.hasRecoTitle);

        v.findViewById(R.id.hasRecoSettingsLayout);
        v.findViewById(R.id.spaceline_3);


        // Preset from the cached global before any listener is attached, so this call does not set
        // recoChanged.
        hasRecoCompound.setChecked(OTTClientApplication.recommendationEnabled);

        hasRecoText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hasRecoCompound.toggle();
            }
        });

        hasRecoCompound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recoChanged = true;
            }
        });

        rentCheckCompound
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton compoundButton,
                            boolean isChecked) {

                        rentChanged = true;
                    }
                });

        newsLetterCheckCompound
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton compoundButton,
                            boolean isChecked) {

                        newsletterChanged = true;
                    }
                });

        // The decoder setting is written to the persister at once instead of waiting for onPause;
        // the listener is attached after the initial setChecked, so loading the value does not
        // write it back.
        hwDecoderCheckBox.setChecked(persister.isHwDecoderEnabled());
        hwDecoderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                persister.setHwDecoderEnabled(isChecked);
            }
        });


        userName = persister.getUserName();
        loadUserSettings();


        // Shows the cached loan setting until the server reply arrives; rentChanged is cleared
        // afterwards because the rent listener is already attached and fires when the state flips.
        if (OTTClientApplication.notificationSettings != null) {
            rentCheckCompound
                    .setChecked(OTTClientApplication.notificationSettings.hasLoanNotification);
            rentChanged = false;
        }


        return v;
    }

    /**
     * Bound to the hwDecoderText view by the generated binding class.
     */
    @OnClick
    void onHwDecoderTextClicked() {
        hwDecoderCheckBox.toggle();
    }

    @Override
    public void onPause() {

        // Nothing is sent when no flag is set. For example, if only the newsletter box was toggled
        // to on, the update gets null for loan, true for newsletter and null for recommendation.
        if (rentChanged || newsletterChanged || recoChanged) {
            saveSettings();
            UpdateUserCommand.updateUserSettings(receiver, getActivity(),userName, rentChanged ? rentCheckCompound.isChecked() : null, newsletterChanged ? newsLetterCheckCompound.isChecked() : null, recoChanged ?hasRecoCompound.isChecked():null);
            sendSettingsTracking();
        }
        super.onPause();
    }

    public void saveSettings() {

        // Outside a user session neither the cached globals nor the notification service are
        // touched.
        if (UserPersisterHelper.getInstance().isUserSession()) {

            if (OTTClientApplication.notificationSettings == null) {
                OTTClientApplication.notificationSettings = new NotificationSettings();
            }

            // Only the assignment below is under this condition; the service start and stop checks
            // after it run on every call within a user session.
            if (OTTClientApplication.notificationSettings != null)
                OTTClientApplication.notificationSettings.hasLoanNotification = rentCheckCompound
                        .isChecked();

                // Starts NotificationService when loan notifications are on and it is not running,
                // and stops it when they are off and it is running; in other cases the service is
                // left as it is.
                if (rentCheckCompound.isChecked()) {
                    if(!NotificationService.running){
                        Intent startIntent =  new Intent(getActivity(), NotificationService.class);
                        getActivity().startService(startIntent);
                    }
                }

                if (!rentCheckCompound.isChecked()) {
                    if(NotificationService.running){
                        Intent startIntent =  new Intent(getActivity(), NotificationService.class);
                        getActivity().stopService(startIntent);
                    }
                }

            OTTClientApplication.recommendationEnabled = hasRecoCompound.isChecked();

        }

    }


}
