/*
 * Handles the SVOD kind of package details screen. It loads a package by its service URL, sends
 * order or disclaim requests, and reacts to their results. Both results, successful or not, close
 * the progress dialog and reload the package given by the "svodTvPkgIds" argument. Only a
 * successful result, which needs a non-null response with resultCode 0 and success set, goes on to
 * record analytics, start a revenue request and show a message that depends on whether the user is
 * on prepayment. It then resets the keep-alive and invalidates the my-content cache.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.os.Bundle;
import android.view.View;

import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.regportal.command.DisclaimSvodForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetSvodItemDetailsForUserByServiceUrlCommand;
import hu.meldalio.moziarena.regportal.command.OrderSvodForUserCommand;
import hu.meldalio.moziarena.regportal.entity.DisclaimSVODForUserResponse;
import hu.meldalio.moziarena.regportal.entity.OrderSVODForUserResponse;
import hu.meldalio.moziarena.service.CountlyIntentService;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;

public class SvodPackageDetailsFragment extends SvodLiveTvPackageDetailsFragment {

    @Override
    public String getFragmentName() {
        return "SvodPackageDetailsFragment";
    }

    @Override
    public void showCommandError(int commandId, Bundle arguments) {
        // Failures of order and disclaim also close the dialog and reload the package, so the
        // screen shows the server's current state. The base class still handles the error
        // afterwards.
        String command = arguments.getString("command");

        progress.setVisibility(View.GONE);
        if ("GetTvItemDetailsForUserByServiceUrlCommand".equals(command)) {
        } else if ("OrderSvodForUserCommand".equals(command) ||
                "DisclaimSvodForUserCommand".equals(command)) {
            hideProgressDialog();
            loadPackage(getArguments().getString("svodTvPkgIds"), true);
        }

        super.showCommandError(commandId, arguments);
    }

    @Override
    public void loadPackage(String serviceURL, boolean showProgress) {
        if (serviceURL != null) {
            GetSvodItemDetailsForUserByServiceUrlCommand.getSvodItemDetailsForUserByServiceUrl(receiver, getActivity(), userPersister.getUserName(), serviceURL);
            if (showProgress) {
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCommandStarted(int commandId, Bundle arguments) {
        progress.setVisibility(View.GONE);
        super.onCommandStarted(commandId,arguments);
    }

    @Override
    public void handleCommandResult(int commandId, Bundle arguments) {
        String command = arguments.getString("command");

        progress.setVisibility(View.GONE);
        if ("OrderSvodForUserCommand".equals(command)) {
            hideProgressDialog();
            // The reload happens before the response is checked, so it runs even when the order
            // failed.
            loadPackage(getArguments().getString("svodTvPkgIds"), true);
            OrderSVODForUserResponse orderSVODForUserResponse = (OrderSVODForUserResponse) arguments.get("result");
            if (orderSVODForUserResponse == null ||
                    orderSVODForUserResponse.resultCode != 0 ||
                    !orderSVODForUserResponse.success) {
                // An unsuccessful order returns here, so the analytics and the keep-alive and
                // cache steps at the end of this method are skipped.
                return;
            }
            trackPackageAction(AnalyticsEvents.DataEvent.SVODPACKAGE_STATISTICS, "Subscribe");
            AnalyticsTracker.trackEvent(AnalyticsCategory.SVOD_PACKAGE, "Yes");

            CountlyIntentService.startRequest(getActivity(), CountlyIntentService.RequestType.PACKAGES_REVENUE);

            // Prepayment users get one success message and other users get another, both for the
            // same package name.
            if (userPersister.isPrepayment()) {
                showOrderSuccessOtt(packageDetail.getPkgName());
            } else {
                showOrderSuccessMt(packageDetail.getPkgName());
            }
        } else if ("DisclaimSvodForUserCommand".equals(command)) {
            hideProgressDialog();
            loadPackage(getArguments().getString("svodTvPkgIds"), true);
            final DisclaimSVODForUserResponse disclaimSVODForUserResponse = (DisclaimSVODForUserResponse) arguments.get("result");
            if (disclaimSVODForUserResponse == null ||
                    disclaimSVODForUserResponse.resultCode != 0 ||
                    !disclaimSVODForUserResponse.success) {
                // As with ordering, an unsuccessful disclaim skips everything after this point.
                return;
            }
            trackPackageAction(AnalyticsEvents.DataEvent.SVODPACKAGE_STATISTICS, "Unsubscribe");
            AnalyticsTracker.trackEvent(AnalyticsCategory.SVOD_PACKAGE, "No");

            CountlyIntentService.startRequest(getActivity(), CountlyIntentService.RequestType.PACKAGES_REVENUE);

            if (userPersister.isPrepayment()) {
                hidePromo();
            } else {
                showDisclaimSuccess();
            }
        } else {
            super.handleCommandResult(commandId, arguments);
            return;
        }
        // Reached only after a successful order or disclaim, since every other path returns
        // earlier.
        resetKeepAlive();
        QueryMyContentCommand.invalidateCache();

    }

    @Override
    public void updateExtraSections() {
        channelsTitle.setVisibility(View.GONE);
        channelsLayout.setVisibility(View.GONE);
        allChannelsButton.setVisibility(View.GONE);
    }

    @Override
    protected String getPackageType() {
        return "SVOD";
    }

    @Override
    public void refreshAvailability() {

        trackPackageEvent(AnalyticsEvents.ActionEvent.ORDER_SVOD_PKG);
        checkPaymentThen(new Runnable() {
            @Override
            public void run() {
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    showProgressDialog();
                    OrderSvodForUserCommand.orderSvodForUserCommand(receiver, SvodPackageDetailsFragment.this.getActivity(), userPersister.getUserName(), packageDetail.getCsavarId());
                }
            }
        });
    }

    @Override
    public void reloadContent() {
        checkPaymentThen(new Runnable() {
            @Override
            public void run() {
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    showProgressDialog();
                    DisclaimSvodForUserCommand.disclaimSvodForUserCommand(receiver,
                            SvodPackageDetailsFragment.this.getActivity(),
                            userPersister.getUserName(), packageDetail.getCsavarId());
                }
            }
        });
    }

    /**
     * Shows the disclaim success message for prepayment users in a notification dialog.
     */
    public void hidePromo() {
        NotificationDialog.showDialog(getActivity().getString(R.string.disclaim_pkg_success_msg_ott), getFragmentManager());
    }
}
