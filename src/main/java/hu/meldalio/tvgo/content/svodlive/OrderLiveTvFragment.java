/*
 * Order screen for a live-TV package. orderPackage logs the event and, after the payment check,
 * sends OrderTvForUserCommand. The reply reaches handleCommandResult, which calls onOrderComplete
 * only when resultCode is 0 and success is true. onOrderComplete logs subscribe analytics, clears
 * the content and channel caches, shows a switch or order message, and resets the keep-alive
 * alarm.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.os.Bundle;

import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.regportal.command.OrderTvForUserCommand;
import hu.meldalio.moziarena.regportal.entity.OrderTVForUserResponse;
import hu.meldalio.moziarena.service.CountlyIntentService;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;

/**
 * Fragment for Live Tv package order page.
 */
public class OrderLiveTvFragment extends OrderPackageFragment {
    @Override
    public void showCommandError(int command_code, Bundle resultData) {
        String command = resultData.getString("command");
        if("OrderTvForUserCommand".equals(command)){
            // Only closes the dialog for a failed order. The parent then picks a payment or card
            // dialog from the error code.
            hideProgressDialog();
        }
        super.showCommandError(command_code, resultData);
    }

    @Override
    public void handleCommandResult(int command_code, Bundle resultData) {
        String command = resultData.getString("command");
        if("OrderTvForUserCommand".equals(command)){
            hideProgressDialog();

            OrderTVForUserResponse response = (OrderTVForUserResponse)resultData.get("result");

            // A null or failed reply just closes the dialog, with no message.
            if(response != null && response.resultCode == 0 && response.success){
                onOrderComplete();
            }
        }else {
        super.handleCommandResult(command_code, resultData);}
    }

    @Override
    public void orderPackage() {
        trackPackageEvent(AnalyticsEvents.ActionEvent.ORDER_TV_PKG);

        checkPaymentThen(new Runnable() {
            @Override
            public void run() {
                // Skips sending while progressDialog2 is showing, so repeated taps send at most
                // one request at a time.
                if(progressDialog2 == null || !progressDialog2.isShowing()){
                    showProgressDialog();

                    OrderTvForUserCommand.orderTvForUserCommand(receiver, getActivity(), userPersister.getUserName(), packageDetail.getCsavarId());
                }
            }
        });
    }

    @Override
    protected String getPackageType() {
        return "TV";
    }

    @Override
    public void onOrderComplete() {
        trackPackageAction(AnalyticsEvents.DataEvent.TVPACKAGE_STATISTICS, "Subscribe");
        AnalyticsTracker.track(AnalyticsCategory.TV_PACKAGE, packageDetail.getPkgName());
        CountlyIntentService.startRequest(getActivity(), CountlyIntentService.RequestType.PACKAGES_REVENUE);

        QueryMyContentCommand.invalidateCache();
        AllChannelCommand.invalidateCache();
        // A downward or upward switch shows the new price and the what-if actDate, or "" without a
        // what-if response. Other orders show the plain order message.
        if (packageDetail.isChangeDown()) {
            showSwitchDownSuccess(packageDetail.getNewPrice(),
                    packageDetail.getWhatIfResponse() != null ? packageDetail.getWhatIfResponse().actDate : "");
        } else if (packageDetail.isChangeUp()) {
            showSwitchUpSuccess(packageDetail.getNewPrice(),
                    packageDetail.getWhatIfResponse() != null ? packageDetail.getWhatIfResponse().actDate : "");
        } else {
            showOrderSuccess(packageDetail.getPkgName());
        }
        resetKeepAlive();
    }

    @Override
    public String getOrderMessage() {
        // Reads the message from the package detail; the base class calls this in onCreateView
        // after packageDetail is set.
        return packageDetail.getOrderMessage(getActivity());
    }
}
