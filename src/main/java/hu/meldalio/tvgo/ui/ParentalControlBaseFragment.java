/*
 * Gates user actions behind a parental PIN, an over-18 warning or an adult-content cover. Each
 * check method picks the gate, parks the action in the static pendingAction and an optional
 * refusal action in uncoverAction, then opens a dialog. testParentalPass sends the entered PIN to
 * the check API, and onPinValid runs the parked action. Cancelling or answering under 18 drops the
 * action and runs uncoverAction instead. Both fields are static, so every instance and dialog
 * shares them, and a new request overwrites any action still waiting.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.dialog.InformationDialog;
import hu.meldalio.tvgo.dialog.NewPinDialog;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.dialog.ParentalTestDialog;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.AdultFilter;
import hu.meldalio.tvgo.util.ICoverable;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.ParentalTestListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.CheckPinResponse;
import ixraRa.swagger.client.model.ForgottenPinTokenResponse;

public abstract class ParentalControlBaseFragment extends BaseFragment implements CheckPinCallback.CheckPinListener, ForgottenPinTokenCallback.ForgottenPinTokenListener, InformationDialog.OnNextListener, ParentalTestListener {
    /**
     * Static so Over18WarnDialog, a static nested class without a fragment reference, can reach
     * the waiting action.
     */
    public static Runnable pendingAction;
    /**
     * Runs when the user declines, through the under-18 button or by cancelling the PIN dialog,
     * and is then cleared; may be null.
     */
    public static Runnable uncoverAction;
    CheckPinApi pinPresenter;
    CheckPinCallback checkPinListener;
    ForgottenPinTokenCallback forgottenPinListener;
    ForgottenPinTokenApi newPinPresenter;

    /**
     * The last PIN dialog shown. It is null after recreation until restoreParentalDialog finds the
     * dialog by tag.
     */
    private ParentalTestDialog parentalDialog;

    /**
     * Supplies the FROM_LOCATION analytics value for live TV items. Subclasses may override it.
     */
    protected String getFromLocationName() {
        return getScreenName();
    }

    public void handleWidgetClick(final WidgetItemWrapper item) {
        if (item != null) {
            checkCoverAndRun(new Runnable() {
                @Override
                public void run() {
                    openWidgetItem(item);
                }
            }, null, item);
        }
    }

    public <T> void checkPaymentThen(Runnable action) {
        // With payment checks on, the action waits for a PIN requested in payment mode. With no
        // settings or no payment check it runs at once, and a null action is skipped.
        if (OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.checkPayment) {
            requestPinAndRun(action);
        } else if (action != null) {
            action.run();
        }
    }

    public <T> void checkAgeAndRun(Runnable action, int ageLimit, int price) {
        // Branch order matters. The parental age limit is tested first, then the payment PIN (only
        // with payment checks on and price above 0), then the 18 limit, and only then does the
        // action run. For example, with no parental settings and price 500 the second branch is
        // skipped because it also needs settings, so the 18 limit alone decides between the
        // warning and running directly.
        if (OTTClientApplication.parentalSettings != null && AdultFilter.isAdultContent(ageLimit, OTTClientApplication.parentalSettings.ageLimit)) {
            pendingAction = action;
            requestParentalPin(false);
        } else if (OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.checkPayment && price > 0) {
            if (AdultFilter.isAdultContent(ageLimit, 4)) {
                // Paid content that also passes this age test gets the over-18 warning first.
                // Confirming it stamps the warning time and then asks for the payment PIN, so both
                // gates must be passed.
                runAfterOver18Check(new Over18WarnRunnable(() -> runAfterPin(action)));
            } else {
                requestPinAndRun(action);
            }
        } else if (AdultFilter.isAdultContent(ageLimit, AdultFilter.AGE_LIMIT_18)) {
            runAfterOver18Check(action);
        } else if (action != null) {
            action.run();
        }
    }

    public void checkOver18AndRun(Runnable action, WidgetItemWrapper item) {
        // A null item runs nothing. When no warning is required the action runs directly;
        // otherwise it waits for the warning dialog.
        if (item != null) {
            UserPersisterHelper.getInstance();
            if (!AdultFilter.isOver18WarnRequired(item)) {
                if (action != null)
                    action.run();
                return;
            }
            runAfterOver18Check(action);
        }
    }

    public <T> void checkAdultAndRun(Runnable action, T content, boolean requirePIN) {
        UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
        // A PIN is asked only when requirePIN is set, the session is valid, settings exist and the
        // content crosses their age limit. Otherwise content past the 18 limit gets the warning.
        // Null content skips both checks.
        if (content != null && requirePIN && userPersisterHelper.hasValidSession() && OTTClientApplication.parentalSettings != null && AdultFilter.isAdultContent(content, OTTClientApplication.parentalSettings.ageLimit)) {
            pendingAction = action;
            requestParentalPin(false);
        } else if (content != null && AdultFilter.isAdultContent(content, AdultFilter.AGE_LIMIT_18)) {
            runAfterOver18Check(action);
        } else if (action != null) {
            action.run();
        }
    }

    private void requestPinAndRun(Runnable action) {
        pendingAction = action;
        requestParentalPin(true);
    }

    private void runAfterPin(Runnable action) {
        requestPinAndRun(action);
    }

    /**
     * Over-18 warning built on NotificationDialog. The secondary button confirms the user is over
     * 18 and runs the parked action; the primary button declines. It reads the static fields at
     * tap time, so it acts on the request parked last.
     */
    public static class Over18WarnDialog extends NotificationDialog {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);
            titleView.setText(R.string.notification_warning);
            messageView.setText(R.string.over_18_dialog_info);
            closeButton = (Button) v.findViewById(R.id.notification_secondary_confirm);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText(R.string.over_18_dialog_over_18);
            closeButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismiss();
                    if (pendingAction != null)
                        pendingAction.run();
                    AnalyticsManager.getInstance().setUserProperty(UserProperty.OVER_18, "Yes");
                }
            });
            confirmButton.setText(R.string.over_18_dialog_under_18);
            confirmButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismiss();
                    // Declining drops the parked action and runs, then clears, the refusal action.
                    pendingAction = null;
                    if (uncoverAction != null)
                        uncoverAction.run();
                    uncoverAction = null;
                    AnalyticsManager.getInstance().setUserProperty(UserProperty.OVER_18, "No");
                }
            });
            return v;
        }
    }

    /**
     * Clearing both fields before the run keeps a later PIN check from re-running a stale action.
     */
    @Override
    public void onPinValid() {
        // The local copy lets the action run after the static field is cleared, and leaves it free
        // to park a new action.
        Runnable action = pendingAction;
        uncoverAction = null;
        pendingAction = null;
        if (action != null)
            action.run();
    }

    /**
     * Stores SystemClock.elapsedRealtime in AdultFilter.lastOver18WarnDate before running the
     * action. That clock counts from boot and is not changed by wall-clock edits.
     */
    private static final class Over18WarnRunnable implements Runnable {
        Runnable action;

        Over18WarnRunnable(Runnable action) {
            this.action = action;
        }

        @Override
        public void run() {
            AdultFilter.lastOver18WarnDate = SystemClock.elapsedRealtime();
            if (action != null)
                action.run();
        }
    }

    /**
     * Stamps the uncover time in the parental settings, when present, before running the action,
     * so the stamp is set when the PIN check passes.
     */
    private final static class UncoverRunnable implements Runnable {
        Runnable action;

        UncoverRunnable(Runnable action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (OTTClientApplication.parentalSettings != null)
                OTTClientApplication.parentalSettings.lastUncoverDate = SystemClock.elapsedRealtime();
            if (action != null)
                action.run();
        }
    }

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    public void checkCoverAndRun(Runnable action, Runnable uncoverAction, ICoverable content) {
        if (content != null) {
            // A cover needs a valid session and settings that hide adult content. In that case the
            // given uncoverAction replaces any earlier refusal action and the PIN dialog opens.
            // Null content runs nothing.
            if (UserPersisterHelper.getInstance().hasValidSession() && OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.hideAdultContent && AdultFilter.isCoverRequired(content)) {
                ParentalControlBaseFragment.uncoverAction = uncoverAction;
                showUncoverPin(action);
            } else if (AdultFilter.isOver18WarnRequired(content)) {
                runAfterOver18Check(action);
            } else {
                if (action != null)
                    action.run();
            }
        }
    }

    protected void runAfterOver18Check(Runnable action) {
        showOver18Dialog(action, null);
    }

    /**
     * Parks the wrapped action and the close action before showing, since the dialog reads them
     * only when a button is tapped.
     */
    protected void showOver18Dialog(Runnable action, Runnable closeAction) {
        Over18WarnDialog dialog = new Over18WarnDialog();
        pendingAction = new Over18WarnRunnable(action);
        uncoverAction = closeAction;
        dialog.show(getFragmentManager(), "18+");
    }

    public void requestParentalPin(boolean checkPayment) {
        // Every request opens the dialog with mode 0; the flag only marks payment confirmation.
        showParentalPasswordDialog(checkPayment, 0);
    }

    @Override
    public void getNewPin() {
        // The observer is added once. Each reply hides progress and goes to forgottenPinListener
        // when it is set.
        if (newPinPresenter.getResult() != null && !newPinPresenter.getResult().hasObservers()) {
            newPinPresenter.getResult().observe(this, new Observer<ApiResult<ForgottenPinTokenResponse>>() {
                @Override
                public void onChanged(ApiResult<ForgottenPinTokenResponse> forgottenPinTokenResponseApiResult) {
                    hideProgress();
                    if (forgottenPinListener != null)
                        forgottenPinListener.handleResult(forgottenPinTokenResponseApiResult);
                }
            });
        }
        newPinPresenter.requestForgottenPinToken();
    }

    public void showParentalPasswordDialog(boolean checkPayment, int mode) {
        // Each call replaces the parentalDialog reference. "checkPayment" is put only when true,
        // so a plain request carries no such key. Setting this fragment as target lets the dialog
        // reach it through getTargetFragment, and the tag must match the one restoreParentalDialog
        // looks up.
        parentalDialog = new ParentalTestDialog();

        Bundle args = new Bundle();
        if (checkPayment)
            args.putBoolean("checkPayment", true);

        args.putInt("mode", mode);
        parentalDialog.setArguments(args);
        parentalDialog.setTargetFragment(this, 0);
        parentalDialog.show(getFragmentManager(), "TestParentalPasswordDialog");
    }

    public void showUncoverPin(Runnable action) {
        pendingAction = new UncoverRunnable(action);
        requestParentalPin(false);
    }

    @Override
    public void onNext() {
        CmsLoaderActivity activity = getCmsActivity();
        if (activity != null)
            activity.openSubscriptions((String) null);
    }

    public void openWidgetItem(final WidgetItemWrapper widgetItem) {
        if (widgetItem != null) {
            // After the over-18 check, radio and local TV items log a start event with their
            // title. Live TV logs a program-info event with the origin screen and url. Every type
            // then opens the item's url.
            checkOver18AndRun(new Runnable() {
                @Override
                public void run() {
                    if (widgetItem != null) {
                        if (widgetItem.getType() == WidgetItem.WidgetItemType.RADIO) {
                            EventParams params = EventParams.create().addParam(EventParam.CHANNEL_NAME, widgetItem.getTitle());
                            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.RADIO_START, params);
                        } else if (widgetItem.getType() == WidgetItem.WidgetItemType.LOCAL_TV) {
                            EventParams params = EventParams.create().addParam(EventParam.CHANNEL_NAME, widgetItem.getTitle());
                            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.LOCAL_TV_START, params);
                        } else if (widgetItem.getType() == WidgetItem.WidgetItemType.LIVE_TV) {
                            EventParams params = EventParams.create().addParam(EventParam.FROM_LOCATION, getFromLocationName()).addParam(EventParam.HREF, widgetItem.getUrl());
                            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.PROGRAMINFO, params);
                        }
                    }
                    openUrl(widgetItem.getItem().url);
                }
            }, widgetItem);
        }
    }

    @Override
    public void onParentalTestCanceled() {
        // Cancelling drops the parked action and runs, then clears, the refusal action.
        pendingAction = null;
        if (uncoverAction != null)
            uncoverAction.run();
        uncoverAction = null;
    }

    private void restoreParentalDialog() {
        // The field is lost on recreation, so the dialog still on screen is found by its tag; a
        // fragment of another type is ignored.
        if (parentalDialog == null) {
            Fragment fragment = getFragmentManager().findFragmentByTag("TestParentalPasswordDialog");
            if (fragment instanceof ParentalTestDialog) {
                parentalDialog = (ParentalTestDialog) fragment;
            }
        }
    }

    @Override
    public void openNewPinDialog(boolean b) {
        // Closes the PIN dialog before opening the new-PIN dialog, carrying the payment flag over
        // in the same "checkPayment" argument.
        restoreParentalDialog();

        if (parentalDialog != null) {
            parentalDialog.dismiss();
        }

        NewPinDialog dialog = new NewPinDialog();
        if (b) {
            Bundle args = new Bundle();
            args.putBoolean("checkPayment", true);
            dialog.setArguments(args);
        }
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "NewPinDialog");
    }

    @Override
    public void testParentalPass(String pin) {
        // The dialog reference is restored first so an error can re-show it. Each reply hides
        // progress before going to checkPinListener.
        restoreParentalDialog();
        if (pinPresenter.getResult() != null && !pinPresenter.getResult().hasObservers()) {
            pinPresenter.getResult().observe(this, new Observer<ApiResult<CheckPinResponse>>() {
                @Override
                public void onChanged(ApiResult<CheckPinResponse> checkPinResponseApiResult) {
                    hideProgress();
                    if (checkPinListener != null)
                        checkPinListener.handleResult(checkPinResponseApiResult);
                }
            });
        }
        pinPresenter.checkPin(pin);
    }

    @Override
    public void onPinError(String errorMessage) {
        // Re-presents the PIN dialog under the same tag and passes the error text through
        // showError().
        parentalDialog.show(getFragmentManager(), "TestParentalPasswordDialog");
        parentalDialog.showError(errorMessage);
    }

    @Override
    public void onTokenReceived() {
        NotificationDialog dialog = NotificationDialog.newMessageInstance(getLocalizedString(R.string.new_pin_sent_info));
        dialog.show(getFragmentManager(), "NotificationDialog");
    }

    @Override
    public void onNewPinCanceled(boolean b) {
        // Cancelling the new-PIN dialog reopens the PIN dialog in the same payment mode.
        requestParentalPin(b);
    }
}
