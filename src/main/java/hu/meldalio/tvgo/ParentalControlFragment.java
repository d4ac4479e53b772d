/*
 * Shows and edits the signed-in user's parental-control settings (age limit, a purchase check,
 * hiding adult content) and lets the user create or change the PIN that guards them. Opening the
 * screen runs ExistPinCommand; if a PIN exists, GetChildLockStatusCommand loads the settings into
 * childLockStatus, which fills the controls. If no PIN exists, the controls are disabled until a
 * PIN is set. The radio and checkbox listeners write every edit straight into childLockStatus.
 * Saving the settings first asks for the PIN, then sends UpdateUserCommand, and a confirmed save
 * is copied into the app-wide OTTClientApplication.parentalSettings. All command results come back
 * through handleCommandResult, dispatched on the "command" string.
 */
package hu.meldalio.tvgo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.entity.ParentalSettings;
import hu.meldalio.moziarena.regportal.command.ChangePinCommand;
import hu.meldalio.moziarena.regportal.command.ExistPinCommand;
import hu.meldalio.moziarena.regportal.command.GetChildLockStatusCommand;
import hu.meldalio.moziarena.regportal.command.UpdateUserCommand;
import hu.meldalio.moziarena.regportal.entity.ExistPinResponse;
import hu.meldalio.moziarena.regportal.entity.GetChildLockStatusResponse;
import hu.meldalio.moziarena.regportal.entity.UpdateUserResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.widget.Header;

public class ParentalControlFragment extends DynamicClientFragment {
    /**
     * The seven radio buttons map to blockedCategory codes in the group listener (off 1000, 6 to
     * 1, 12 to 2, 16 to 3, 18 to 4, xxx to 5, all 0), and applyChildLockStatus maps the codes
     * back.
     */
    @BindView(R.id.parental_control_limit_group) RadioGroup parentalFilterGroup;
    @BindView(R.id.parental_control_radio_limit_off) RadioButton rbOff;
    @BindView(R.id.parental_control_radio_limit_6) RadioButton rb6;
    @BindView(R.id.parental_control_radio_limit_12) RadioButton rb12;
    @BindView(R.id.parental_control_radio_limit_16) RadioButton rb16;
    @BindView(R.id.parental_control_radio_limit_18) RadioButton rb18;
    @BindView(R.id.parental_control_radio_limit_xxx) RadioButton rbXXX;
    @BindView(R.id.parental_control_radio_limit_all) RadioButton rbAll;
    @BindView(R.id.parental_control_check_payments) CheckBox checkPayments;
    @BindView(R.id.parental_control_hide_adult_content) CheckBox hideAdultContents;
    @BindView(R.id.parental_control_pin_box) EditText pinBox;
    @BindView(R.id.parental_control_pin_box_2) EditText pinBox2;
    @BindView(R.id.parental_control_old_pin_box) EditText oldPinBox;
    @BindView(R.id.parental_control_save_settings) Button saveSettingsButton;
    @BindView(R.id.parental_control_save_pin_button) Button savePinButton;
    @BindView(R.id.parental_control_pin_box_error) TextView passBoxError;
    @BindView(R.id.parental_control_pin_box_error_2) TextView passBox2Error;
    @BindView(R.id.parental_control_old_pin_box_error) TextView oldPinBoxError;
    @BindView(R.id.parental_control_set_pin_first_warn) TextView setPinFirstWarn;
    @BindView(R.id.parental_control_filter_cover) View filterLayoutCover;
    @BindView(R.id.parental_control_header) Header header;
    /**
     * loadingDialog covers the first load; the other two dialogs are created lazily on first use
     * and then reused for every later save.
     */
    ProgressDialog loadingDialog;
    ProgressDialog settingsProgressDialog;
    ProgressDialog pinProgressDialog;

    private UserPersisterHelper userPersister;
    /**
     * Holds the settings shown on screen and is also the object the listeners edit and
     * sendParentalUpdate sends. It stays null until loaded or restored, and every listener ignores
     * edits while it is null.
     */
    private GetChildLockStatusResponse childLockStatus;

    @Override public String getFragmentName() {
        return "ParentalControlFragment";
    }

    /**
     * Dismisses any progress dialog first, so the notification is never hidden under a spinner,
     * and replaces any NotificationDialog that is already showing.
     */
    private void showNotification(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (settingsProgressDialog != null) {
            settingsProgressDialog.dismiss();
        }
        if (pinProgressDialog != null) {
            pinProgressDialog.dismiss();
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("NotificationDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        NotificationDialog newFragment = NotificationDialog.newDialogNoFinish(msg);
        newFragment.setTargetFragment(this, 0);
        newFragment.show(ft, "NotificationDialog");
    }

    /**
     * Enabling touches only the enabled flags. Disabling also forces "off" and clears both
     * checkboxes. Those changes reach childLockStatus through the listeners only if it is already
     * loaded.
     */
    private void setControlsEnabled(boolean en) {
        for (int i=0;i<parentalFilterGroup.getChildCount();i++) {
            parentalFilterGroup.getChildAt(i).setEnabled(en);
        }
        saveSettingsButton.setEnabled(en);
        hideAdultContents.setEnabled(en);
        checkPayments.setEnabled(en);

        // For example, setControlsEnabled(false) checks rbOff and unchecks hideAdultContents and
        // checkPayments.
        if (!en) {
            rbOff.setChecked(!en);
            hideAdultContents.setChecked(en);
            checkPayments.setChecked(en);
        }

    }

    /**
     * Defers the save. sendParentalUpdate runs only through pendingAction, once the PIN step
     * started by showParentalPasswordMode(false, 1) completes.
     */
    private void verifyParentalPassword() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("TestParentalPasswordDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // the settings are sent once the parental PIN has been confirmed
        pendingAction = new Runnable() {
            @Override
            public void run() {
                sendParentalUpdate();
            }
        };
        showParentalPasswordMode(false, 1);
    }

    /**
     * A ChangePinCommand error whose code contains "980" is shown inline under the old-PIN field
     * instead of through the default handler. Every error path then dismisses all three progress
     * dialogs, so none stays on screen after a failure.
     */
    @Override public void showCommandError(int resultCode, Bundle resultData) {
        String command = resultData.getString("command");
        String errCode = resultData.getString("errorcode");
        if ("ChangePinCommand".equals(command) && errCode!=null && errCode.contains("980")) {
            BackgroundHelper.resetError(oldPinBox, oldPinBoxError);
            BackgroundHelper.setState(oldPinBox, BackgroundHelper.BackgroundState.ERROR);
            oldPinBoxError.setVisibility(View.VISIBLE);
            oldPinBoxError.setText(R.string.change_pin_invalid_pin_error);
        }
        else {
            super.showCommandError(resultCode, resultData);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (settingsProgressDialog != null) {
            settingsProgressDialog.dismiss();
        }
        if (pinProgressDialog != null) {
            pinProgressDialog.dismiss();
        }
    }

    /**
     * An empty or null oldPass means no PIN exists yet, so createPinFirst is used. Otherwise the
     * old PIN is sent along with the new one, which is always read from pinBox.
     */
    public void changePin(String oldPass) {
        if (pinProgressDialog==null) {
            pinProgressDialog = new ProgressDialog(getActivity());
            pinProgressDialog.setTitle(getString(R.string.setting_in_progress));
            pinProgressDialog.setCancelable(false);
            pinProgressDialog.setMessage(getString(R.string.please_wait));
        }
        pinProgressDialog.show();
        if (!TextUtils.isEmpty(oldPass)) {
            ChangePinCommand.changePinWithOldPin(receiver, getActivity(), userPersister.getUserName(), oldPass, pinBox.getText().toString());
        }
        else {
            ChangePinCommand.createPinFirst(receiver, getActivity(), userPersister.getUserName(), pinBox.getText().toString());
        }
    }

    /**
     * Control moves through this method in stages. ExistPinCommand leads to
     * GetChildLockStatusCommand only when a PIN exists, and a non-null ChangePinCommand result
     * triggers ExistPinCommand again so the screen reloads.
     */
    @Override public void handleCommandResult(int resultCode, Bundle resultData) {
        String command = resultData.getString("command");
        if ("ExistPinCommand".equals(command)) {
            ExistPinResponse result = resultData.getParcelable("result");
            if (result != null) {
                // When the PIN exists, loadingDialog stays up until applyChildLockStatus handles
                // the status result. When it does not, the dialog is dismissed here because no
                // further load follows.
                if (result.isExist) {
                    GetChildLockStatusCommand.getChildLockSettings(receiver, getActivity(), userPersister.getUserName());
                    hidePinWarning();
                    oldPinBox.setVisibility(View.VISIBLE);
                }
                else {
                    oldPinBox.setVisibility(View.GONE);
                    setControlsEnabled(false);
                    if (loadingDialog!=null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }
        else if ("ChangePinCommand".equals(command)) {
            // Re-checking the PIN after a change unlocks the settings once the first PIN has been
            // created.
            if (resultData.getParcelable("result") != null) {
                ExistPinCommand.existPin(receiver, getActivity(), userPersister.getUserName());
            }

            // All three PIN fields are cleared and the notification is shown whether or not a
            // result parcel came back.
            pinBox.setText("");
            pinBox2.setText("");
            oldPinBox.setText("");
            pinProgressDialog.dismiss();
            showNotification("A Pin kódodat sikeresen mentettük!");
            AnalyticsTracker.track(AnalyticsEvents.Event.SET_PIN);

        }
        else if ("GetChildLockStatusCommand".equals(command)) {
            // A null or failed status still goes through applyChildLockStatus so the loading
            // dialog closes. Only a non-null status is copied to the app-wide settings.
            childLockStatus = resultData.getParcelable("result");
            applyChildLockStatus();
            if (childLockStatus != null) {
                syncParentalSettings();
            }
        }
        else if ("UpdateUserCommand".equals(command)) {
            UpdateUserResponse result = resultData.getParcelable("result");
            if (result != null) {
                // Only resultCode 0 counts as saved. Any other code shows an error. The
                // tracked values come from childLockStatus, which holds what was just sent.
                if (result.resultCode==0) {
                    showNotification("Beállításaidat sikeresen mentettük!");
                    syncParentalSettings();
                    AnalyticsParams params = AnalyticsParams.builder().put(AnalyticsParams.Key.AGE, String.valueOf(childLockStatus.blockedCategory))
                        .put(AnalyticsParams.Key.BLOCK_SHOPPING, ActivityRouter.toParamValue(childLockStatus.paymentPinNeeded))
                        .put(AnalyticsParams.Key.HIDE_ADULT, ActivityRouter.toParamValue(childLockStatus.coverPinNeeded));
                    AnalyticsTracker.track(AnalyticsEvents.Event.SET_PROTECTION, params);
                    AnalyticsTracker.track(AnalyticsCategory.CHILD_AGE, String.valueOf(childLockStatus.blockedCategory));
                    AnalyticsTracker.track(AnalyticsCategory.CHILD_SHOPPING, ActivityRouter.toTrackValue(childLockStatus.paymentPinNeeded));
                    AnalyticsTracker.track(AnalyticsCategory.CHILD_ADULT, ActivityRouter.toTrackValue(childLockStatus.coverPinNeeded));
                }
                else {
                    showNotification("A beállítások mentése nem sikerült!");
                }
            }
            else {
                showNotification("A beállítások mentése nem sikerült!");
            }
        }
        else {
            super.handleCommandResult(resultCode, resultData);
        }
    }

    @Override public Header getHeader() {
        return header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView drives the whole first load. It binds the views, installs the listeners,
        // shows loadingDialog, and then either restores saved state or starts ExistPinCommand.
        rootView = inflater.inflate(R.layout.parental_control_fragment, null);
        ButterKnife.bind(this, rootView);
        header.setTitle(R.string.parental_control);

        userPersister = UserPersisterHelper.getInstance();

        // Each radio change overwrites blockedCategory at once; nothing is sent until the settings
        // are saved. An id not in the switch leaves the value unchanged.
        parentalFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (childLockStatus != null) {
                    switch (checkedId) {
                        case R.id.parental_control_radio_limit_off:
                            childLockStatus.blockedCategory = 1000;
                            break;
                        case R.id.parental_control_radio_limit_6:
                            childLockStatus.blockedCategory = 1;
                            break;
                        case R.id.parental_control_radio_limit_12:
                            childLockStatus.blockedCategory = 2;
                            break;
                        case R.id.parental_control_radio_limit_16:
                            childLockStatus.blockedCategory = 3;
                            break;
                        case R.id.parental_control_radio_limit_18:
                            childLockStatus.blockedCategory = 4;
                            break;
                        case R.id.parental_control_radio_limit_xxx:
                            childLockStatus.blockedCategory = 5;
                            break;
                        case R.id.parental_control_radio_limit_all:
                            childLockStatus.blockedCategory = 0;
                            break;
                    }
                }

            }
        });

        checkPayments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override 
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (childLockStatus != null) {
                    childLockStatus.paymentPinNeeded = isChecked;
                }
            }
        });

        hideAdultContents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override 
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (childLockStatus != null) {
                    childLockStatus.coverPinNeeded = isChecked;
                }
            }
        });

        savePinButton.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                validateAndSavePin();
            }
        });

        saveSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                verifyParentalPassword();
            }
        });

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setTitle("Beállítások betöltése...");
        loadingDialog.setMessage("Kérlek várj!");
        loadingDialog.setCancelable(true);
        // Cancelling the load calls setReceiver(null) on the receiver that every command here
        // reports to.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                receiver.setReceiver(null);
            }
        });

        loadingDialog.show();

        // A status saved by onSaveInstanceState under "userdata" is restored here, so a recreated
        // view skips the PIN and status requests.
        if (savedInstanceState!=null && savedInstanceState.containsKey("userdata")) {
            childLockStatus = savedInstanceState.getParcelable("userdata");
        }
        if (childLockStatus != null) {
            applyChildLockStatus();
            hidePinWarning();
        }
        else {
            ExistPinCommand.existPin(receiver, getActivity(), userPersister.getUserName());
        }

        return rootView;
    }

    /**
     * Clearing the status forces a fresh load from the server the next time the fragment is
     * attached without saved state.
     */
    @Override
    public void onDetach() {
        childLockStatus = null;
        super.onDetach();
    }

    /**
     * Reopens the same PIN prompt mode that verifyParentalPassword uses.
     */
    @Override public void onNewPinCanceled(boolean auto) {
        showParentalPasswordMode(false, 1);
    }

    @Override 
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("userdata", childLockStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * Removes the "set a PIN first" notice and the cover over the filter controls. It is called
     * only once a PIN is known to exist or a saved status has been restored.
     */
    public void hidePinWarning() {
        setPinFirstWarn.setVisibility(View.GONE);
        filterLayoutCover.setVisibility(View.GONE);
    }

    /**
     * Requires childLockStatus to be non-null, because its three fields are read without a check.
     * The reply arrives as UpdateUserCommand in handleCommandResult.
     */
    public void sendParentalUpdate() {
        if (settingsProgressDialog==null) {
            settingsProgressDialog = new ProgressDialog(getActivity());
            settingsProgressDialog.setTitle(getActivity().getString(R.string.setting_in_progress));
            settingsProgressDialog.setCancelable(false);
            settingsProgressDialog.setMessage(getString(R.string.please_wait));
        }
        settingsProgressDialog.show();

        UpdateUserCommand.updateUserParentalControl(receiver, getActivity(), userPersister.getUserName(), childLockStatus.blockedCategory, childLockStatus.paymentPinNeeded, childLockStatus.coverPinNeeded);
    }

    /**
     * Produces one error code and shows one message for it. Code 1 comes from the old-PIN check,
     * and codes 10, 11, 20, 21 and 30 come from the exception thrown by
     * ActivityRouter.validatePins.
     */
    protected void validateAndSavePin() {
        // Clears earlier error marks so only the current problems are shown.
        BackgroundHelper.resetError(pinBox, passBoxError);
        BackgroundHelper.resetError(pinBox2, passBox2Error);
        BackgroundHelper.resetError(oldPinBox, oldPinBoxError);

        boolean correct = true;
        // 0 means no error message to show below
        int errorCode;
        // Example: the old-PIN box is visible but empty, so errorCode is 1 and correct is false.
        // The new-PIN checks are then skipped and only need_current_pin is shown.
        if (oldPinBox.getVisibility()==View.VISIBLE && TextUtils.isEmpty(oldPinBox.getText().toString())) {
            errorCode = 1;
            correct = false;
        }
        else {
            errorCode = 0;
        }
        // When the old-PIN box is hidden, correct is still true here, so the new-PIN checks run in
        // both cases.
        if (correct || oldPinBox.getVisibility()!=View.VISIBLE) {
            // TextUtils.isDigitsOnly returns true for an empty string, so an empty PIN is left to
            // validatePins with limits of 4 and 8.
            if(TextUtils.isDigitsOnly(pinBox.getText().toString())) {
                try {
                    correct = ActivityRouter.validatePins(correct, 4, 8, pinBox, pinBox2);
                } catch (ActivityRouter.PinValidationException e) {
                    e.printStackTrace();
                    errorCode = e.errorCode;
                    correct = false;
                }
            }
            else {
                // The non-digit message is set directly here and errorCode stays 0, so the switch
                // below adds nothing.
                BackgroundHelper.setState(pinBox, BackgroundHelper.BackgroundState.ERROR);
                passBoxError.setVisibility(View.VISIBLE);
                passBoxError.setText(R.string.pin_rule);
                correct = false;
            }
        }

        if (correct) {
            // A hidden old-PIN box means the PIN is created for the first time, so null is passed.
            changePin(oldPinBox.getVisibility()!=View.VISIBLE ? null : oldPinBox.getText().toString());
        }
        else {
            // Example: an exception with errorCode 30 marks both new-PIN fields and shows
            // pins_not_same under each.
            switch (errorCode) {
                case 1:
                    BackgroundHelper.setState(oldPinBox, BackgroundHelper.BackgroundState.ERROR);
                    oldPinBoxError.setVisibility(View.VISIBLE);
                    oldPinBoxError.setText(R.string.need_current_pin);
                    break;
                case 10:
                    BackgroundHelper.setState(pinBox, BackgroundHelper.BackgroundState.ERROR);
                    passBoxError.setVisibility(View.VISIBLE);
                    passBoxError.setText(R.string.need_new_pin);
                    break;
                case 11:
                    BackgroundHelper.setState(pinBox2, BackgroundHelper.BackgroundState.ERROR);
                    passBox2Error.setVisibility(View.VISIBLE);
                    passBox2Error.setText(R.string.repeat_pin);
                    break;
                case 20:
                    BackgroundHelper.setState(pinBox, BackgroundHelper.BackgroundState.ERROR);
                    passBoxError.setVisibility(View.VISIBLE);
                    passBoxError.setText(R.string.pin_too_short);
                    break;
                case 21:
                    BackgroundHelper.setState(pinBox, BackgroundHelper.BackgroundState.ERROR);
                    passBoxError.setVisibility(View.VISIBLE);
                    passBoxError.setText(R.string.pin_too_long);
                    break;
                case 30:
                    BackgroundHelper.setState(pinBox, BackgroundHelper.BackgroundState.ERROR);
                    BackgroundHelper.setState(pinBox2, BackgroundHelper.BackgroundState.ERROR);
                    passBoxError.setVisibility(View.VISIBLE);
                    passBox2Error.setVisibility(View.VISIBLE);
                    passBoxError.setText(R.string.pins_not_same);
                    passBox2Error.setText(R.string.pins_not_same);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Copies childLockStatus into the app-wide settings, creating that object only during a user
     * session. Without a session and an existing object nothing is written. childLockStatus must
     * be non-null.
     */
    public void syncParentalSettings() {
        if (OTTClientApplication.parentalSettings == null && userPersister.isUserSession()) {
            OTTClientApplication.parentalSettings = new ParentalSettings();
        }
        if (OTTClientApplication.parentalSettings!=null) {
            OTTClientApplication.parentalSettings.ageLimit = childLockStatus.blockedCategory;
            // Boolean.TRUE.equals turns a null Boolean into false.
            OTTClientApplication.parentalSettings.checkPayment = Boolean.TRUE.equals(childLockStatus.paymentPinNeeded);
            // lastUncoverDate is reset to -1 only when hiding adult content switches from off to
            // on. Turning it off, or leaving it on, keeps the stored value.
            if (!OTTClientApplication.parentalSettings.hideAdultContent && Boolean.TRUE.equals(childLockStatus.coverPinNeeded)) {
                OTTClientApplication.parentalSettings.lastUncoverDate = -1L;
            }
            OTTClientApplication.parentalSettings.hideAdultContent = Boolean.TRUE.equals(childLockStatus.coverPinNeeded);
        }
    }

    /**
     * Always closes the loading dialog. The controls are filled only for a status with resultCode
     * 0. A null or failed status just hides the old-PIN box and leaves the controls as they were.
     */
    public void applyChildLockStatus() {
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
        }       
        if (childLockStatus!=null && childLockStatus.resultCode==0) {
            setControlsEnabled(true);
            oldPinBox.setVisibility(View.VISIBLE);
            RadioButton rb;
            // Any code outside 0 to 5 falls to "off". For example, 3 checks rb16. An unknown code
            // such as 7 checks rbOff, and if rbOff was not already checked the group listener
            // rewrites blockedCategory to 1000.
            switch (childLockStatus.blockedCategory) {
                default:
                case 1000:
                    rb = rbOff;
                    break;
                case 0:
                    rb = rbAll;
                    break;
                case 1:
                    rb = rb6;
                    break;
                case 2:
                    rb = rb12;
                    break;
                case 3:
                    rb = rb16;
                    break;
                case 4:
                    rb = rb18;
                    break;
                case 5:
                    rb = rbXXX;
                    break;
            }
            // Checking the button fires the group listener, which writes the matching code back
            // into childLockStatus.
            rb.setChecked(true);
            // A null flag counts as false for both checkboxes.
            if (childLockStatus.paymentPinNeeded!=null && childLockStatus.paymentPinNeeded) {
                checkPayments.setChecked(true);
            }
            else {
                checkPayments.setChecked(false);
            }

            if (childLockStatus.coverPinNeeded!=null && childLockStatus.coverPinNeeded) {
                hideAdultContents.setChecked(true);
            }
            else {
                hideAdultContents.setChecked(false);
            }
        }
        else {
            oldPinBox.setVisibility(View.GONE);
        }
    }
}
