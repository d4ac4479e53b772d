/*
 * Base fragment for the login screens. It reacts to callbacks from the login handler, the
 * recommendation-settings handler and several dialogs, and moves the user through the steps that
 * follow a successful login. The steps run through presenter calls: the EU info check, then
 * recommendation, then notification, then a location request. The chain ends in finishLogin once a
 * location arrives and the session is valid. All callbacks share the injected fields, which
 * LoginFragmentInjector assigns. API results arrive through LiveData observers that use this
 * fragment as lifecycle owner.
 */
package hu.meldalio.tvgo.ui;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.dialog.AlertMessageDialog;
import hu.meldalio.tvgo.dialog.ConfirmDialog;
import hu.meldalio.tvgo.dialog.IpWarningDialog;
import hu.meldalio.tvgo.dialog.OneTimeEuInfoDialog;
import hu.meldalio.tvgo.dialog.ReactNotificationDialog;
import hu.meldalio.tvgo.dialog.SpaNotifyDialog;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.IpCheckManager;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.LoginResponse;
import ixraRa.swagger.client.model.RecoSettingsResponse;

public abstract class AbstractLoginFragment extends BaseFragment implements LoginHandler.LoginListener, RecoSettingsHandler.RecoSettingsListener, ConfirmDialog.ConfirmListener, ReactNotificationDialog.ReactListener,
        OneTimeEuInfoDialog.InfoCallback, AlertMessageDialog.OkCallback, SpaNotifyDialog.SpaNotifyListener, IpCheckManager.IpCheckManagerListener {
    /**
     * Package-private so LoginFragmentInjector, in the same package, can assign it. Every callback
     * that calls presenter needs it set first, or it throws NullPointerException.
     */
    LoginHandler presenter;
    RecoSettingsHandler recoHandler;

    LoginApi recoLoginResult;

    RecoSettingsApi viewModel;

    LocationUpdater locationUpdater;

    @Override
    public void onLoginError(ApiError apiError) {
    }

    @Override
    protected LocationUpdater getLocationUpdater() {
        return locationUpdater;
    }

    @Override
    public void onReact() {
    }

    @Override
    public void onOk() {
        showNoNotification();
    }

    /**
     * Details and close both continue to the recommendation step.
     */
    @Override
    public void onDetails() {
        onClose();
    }

    @Override
    public void onClose() {
        presenter.proceedToRecommendation();
    }

    @Override
    public void onDeviceReplaceError(ApiError apiError) {

    }

    @Override
    public void onReactivationRequired(Integer integer) {

    }

    @Override
    public void onErrorMessage(String errorMessage) {
        // Showing a dialog after the fragment state is saved throws IllegalStateException.
        // Catching it lets the flow still reach the notification step below.
        try {
            AlertMessageDialog.newInstance(errorMessage).show(getFragmentManager(), "SetRecoErrorDialogFragment");
        } catch (IllegalStateException ignored) {
            // the dialog could not be shown
        }
        presenter.proceedToNotification();
    }

    @Override
    public void onFailure(ApiError apiError) {
        onError(apiError);
    }

    @Override
    public void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onIpError(int errorCode, String region) {
        showIpError(errorCode, region);
    }

    @Override
    public void showRecommendation() {
        ConfirmDialog.createWithTarget(this).show(getFragmentManager(), "FirstRecoV2LoginDialogFragment");
        // Registering only when there are no observers keeps repeated calls from adding a second
        // observer, which would hand each result to recoHandler twice.
        if (!viewModel.getResult().hasObservers()) {
            viewModel.getResult().observe(this, new Observer<ApiResult<RecoSettingsResponse>>() {
                @Override
                public void onChanged(ApiResult<RecoSettingsResponse> recoSettingsResponseApiResult) {
                    recoHandler.handleResult(recoSettingsResponseApiResult);
                }
            });
        }
    }

    @Override
    public void showNoNotification() {
        locationUpdater.requestLocationAndPermission(this);
    }

    @Override
    public void onCloseClicked() {
        presenter.proceedToReactivation();
    }

    /**
     * If the current settings carry a non-empty detailsUrl, this opens it and finishes the host
     * activity. Null settings or an empty url such as "" fall back to onCloseClicked and the
     * reactivation step.
     */
    @Override
    public void onDetailsClicked() {
        if (OTTClientApplication.getCurrentSettings() != null) {
            String url = OTTClientApplication.getCurrentSettings().detailsUrl;
            if (!TextUtils.isEmpty(url)) {
                openUrl(url);
                if (getActivity() != null)
                    getActivity().finish();
                return;
            }
        }
        onCloseClicked();
    }

    @Override
    public void onOkClicked() {
        presenter.proceedToNotification();
    }

    /**
     * Both answers show progress and send the user's choice to the recommendation-settings API.
     * The reply comes back through the observer registered in showRecommendation.
     */
    @Override
    public void onDeny() {
        showProgress();
        viewModel.setRecoSettings(false);
    }

    @Override
    public void onConfirm() {
        showProgress();
        viewModel.setRecoSettings(true);
    }

    @Override
    public void onPaymentSettings() {
        CmsLoaderActivity activity = getCmsActivity();
        if (activity != null) {
            activity.openPaymentSettings((Bundle) null);
            activity.finish();
        }
    }

    @Override
    public void onLoginSuccess() {
        TvgoLog.i(getScreenName(), "onLoginSuccess");
        presenter.checkEuInfoPopup();
    }

    @Override
    public void onEuInfoPopup(LoginResponse.PaymentModeEnum paymentMode) {
        OneTimeEuInfoDialog.showWithCallback(paymentMode, getFragmentManager(), this);
    }

    @Override
    public void onRecommendationState(boolean b) {
        // The flag is not read; any reported state moves the flow on to the notification step.
        presenter.proceedToNotification();
    }

    @Override
    public void onCredentialsRetry(String username, String password) {

    }

    @Override
    public void showNotificationMessage(String notificationMessage, boolean clean) {
        SpaNotifyDialog.show(notificationMessage, getFragmentManager(), this, clean);
    }

    public void showIpError(int errorCode, String region) {
        IpWarningDialog.show(region, 0, getFragmentManager(), this);
    }

    protected void observeLoginResult() {
        // Guards against a null LiveData and against a second observer. Progress is hidden before
        // the presenter handles each result, whether success or failure.
        if (recoLoginResult.getResult() != null && !recoLoginResult.getResult().hasObservers()) {
            recoLoginResult.getResult().observe(this, new Observer<ApiResult<LoginResponseWrapper>>() {
                @Override
                public void onChanged(ApiResult<LoginResponseWrapper> loginResponseWrapperApiResult) {
                    hideProgress();
                    presenter.handleResult(loginResponseWrapperApiResult);
                }
            });
        }
    }

    protected void finishLogin() {
        TvgoLog.i(getScreenName(), "finishLogin");
        // The host activity must be an OverlayActivity or the cast throws ClassCastException; a
        // detached fragment skips the statistics.
        if (getActivity() != null)
            ((OverlayActivity) getActivity()).logLoginStatistics();
    }

    @Override
    public void onLocationFound(Location location) {
        // Login finishes only when a location arrives and the stored session is valid; otherwise
        // nothing happens.
        if (UserPersisterHelper.getInstance().hasValidSession())
            finishLogin();
    }
}
