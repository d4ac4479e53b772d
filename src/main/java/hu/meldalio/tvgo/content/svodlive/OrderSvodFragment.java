/*
 * Orders an SVOD package for the current user and handles the asynchronous reply. orderPackage
 * runs only after the payment check, shows a progress dialog and sends the order command with the
 * user name and the package id. Replies are matched on the bundle's "command" string, and replies
 * from other commands go to the parent class. A successful order records analytics, clears the
 * cached content query and shows a success message.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.os.Bundle;

import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.regportal.command.OrderSvodForUserCommand;
import hu.meldalio.moziarena.regportal.entity.OrderSVODForUserResponse;
import hu.meldalio.moziarena.service.CountlyIntentService;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;

public class OrderSvodFragment extends OrderPackageFragment {
    @Override
    public void showCommandError(int resultCode, Bundle bundle) {
        // The dialog is hidden only for order errors, but every error, including these, still
        // reaches the parent handler.
        if ("OrderSvodForUserCommand".equals(bundle.getString("command"))) {
            hideProgressDialog();
        }
        super.showCommandError(resultCode, bundle);
    }

    @Override
    public void handleCommandResult(int resultCode, Bundle bundle) {
        if ("OrderSvodForUserCommand".equals(bundle.getString("command"))) {
            hideProgressDialog();
            OrderSVODForUserResponse res = (OrderSVODForUserResponse)bundle.get("result");
            // Success is judged by the response's own resultCode and success flag, not by the
            // resultCode parameter. A null or failed response only closes the dialog and shows
            // nothing further here.
            if (res != null && res.resultCode == 0 && res.success) {
                onOrderComplete();
            }
        } else {
            super.handleCommandResult(resultCode, bundle);
        }
    }

    @Override
    public void orderPackage() {
        checkPaymentThen(new Runnable() {
            @Override
            public void run() {
                // Skip if an order request is already in progress
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    showProgressDialog();
                    // The reply comes back through receiver rather than as a return value.
                    OrderSvodForUserCommand.orderSvodForUserCommand(receiver, getActivity(), userPersister.getUserName(), packageDetail.getCsavarId());
                }
            }
        });
    }

    @Override
    protected String getPackageType() {
        return "SVOD";
    }

    @Override
    public void onOrderComplete() {
        trackPackageAction(AnalyticsEvents.StatisticsType.SVODPACKAGE_STATISTICS, "Subscribe");
        AnalyticsTracker.track(AnalyticsCategory.SVOD_PACKAGE, "Yes");
        CountlyIntentService.startRequest(getActivity(), CountlyIntentService.RequestType.PACKAGES_REVENUE);
        // The next content query is then not served from the cache made before this order.
        QueryMyContentCommand.invalidateCache();
        // Which success message is shown depends on whether the user
        // pays in advance (prepayment).
        if (userPersister.isPrepayment()) {
            showOrderSuccess(packageDetail.getPkgName());
        } else {
            showMtOrderSuccess(packageDetail.getPkgName());
        }
        resetKeepAlive();
    }

    @Override
    public String getOrderMessage() {
        return packageDetail.getOrderMessage(getActivity());
    }
}
