/*
 * Shows a live-TV package's details, lays its channels out in a grid, and sends order and disclaim
 * requests for the package. loadPackage sends GetTvItemDetailsForUserByServiceUrlCommand through
 * the shared receiver. Replies come back to handleCommandResult or showCommandError, which pick
 * the case from the bundle's "command" string and pass any other command to the parent class.
 * refreshAvailability sends the order and reloadContent sends the disclaim; both wait for
 * checkPaymentThen and check progressDialog2 first. Either reply reloads the package. Only a
 * successful one logs analytics, resets the keep-alive alarm and clears the content and channel
 * caches.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.regportal.command.DisclaimTvForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetTvItemDetailsForUserByServiceUrlCommand;
import hu.meldalio.moziarena.regportal.command.OrderTvForUserCommand;
import hu.meldalio.moziarena.regportal.entity.DisclaimTVForUserResponse;
import hu.meldalio.moziarena.regportal.entity.IPackageItemDetail;
import hu.meldalio.moziarena.regportal.entity.OrderTVForUserResponse;
import hu.meldalio.moziarena.regportal.entity.TVChannelsListItemDataType;
import hu.meldalio.moziarena.service.CountlyIntentService;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;

public class LiveTvPackageDetailsFragment extends SvodLiveTvPackageDetailsFragment {
    @Override
    public String getFragmentName() {
        return "LiveTvPackageDetailsFragment";
    }

    @Override
    public void showCommandError(int command_code, Bundle resultData) {
        // The command name stored in the result bundle decides which case handles the error.
        final String command = resultData.getString("command");
        // The progress bar is hidden for every failing command, before any case runs.
        progress.setVisibility(View.GONE);

        if ("GetTvItemDetailsForUserByServiceUrlCommand".equals(command)) {
            final String errorCode = resultData.getString("errorcode");

            // For the details request, an error code containing "1308" closes the screen and
            // returns before the parent's error handling.
            if (errorCode.contains("1308")) {
                navigator.onCloseRequested();
                return;
            }
        } else if ("OrderTvForUserCommand".equals(command) || "DisclaimTvForUserCommand".equals(command)) {
            // A failed order or disclaim closes the dialog and fetches the package again, using
            // the ids in the fragment arguments. It then falls through to the parent's error
            // display.
            hideProgressDialog();
            // The reload shows the progress bar again right after hideProgressDialog().
            loadPackage(getArguments().getString("svodTvPkgIds"), true);
        }

        // Reached by every case that did not return early.
        super.showCommandError(command_code, resultData);
    }

    /**
     * Builds one horizontal row whose weight sum equals the column count, so each weight-1 child
     * takes an equal share. For example, with 4 columns each cell gets a quarter of the row width.
     */
    public LinearLayout createRowLayout(int columns, int defHalfPadding) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setPadding(defHalfPadding, defHalfPadding, defHalfPadding, defHalfPadding);
        row.setWeightSum(columns);
        row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * Fills a cell with a blank ImageView that uses the same weighted params, so a partly filled
     * last row keeps its cells as wide as those in full rows.
     */
    public void addSpacerView(int defHalfPadding, LinearLayout.LayoutParams params, LinearLayout hiddenRowLayout) {
        ImageView spacer = new ImageView(getActivity());
        spacer.setLayoutParams(params);
        spacer.setPadding(defHalfPadding, defHalfPadding, defHalfPadding, defHalfPadding);
        hiddenRowLayout.addView(spacer);
    }

    /**
     * Puts the first rows×columns channels into channelsLayout and any rest into
     * channelsLayoutHidden. The all-channels button is shown only when some channels end up in the
     * hidden area.
     */
    public void showChannels(IPackageItemDetail dpDetail) {
        // With a null or empty list, the title and grid are hidden and control drops to the end,
        // which also hides the all-channels button.
        if ((dpDetail.getPkgChannelsList() == null) || (dpDetail.getPkgChannelsList().size() == 0)) {
            channelsTitle.setVisibility(View.GONE);
            channelsLayout.setVisibility(View.GONE);
        } else {
            // Both containers are cleared first, so a repeat call after a reload does not stack
            // duplicate rows.
            channelsLayout.removeAllViews();
            channelsLayoutHidden.removeAllViews();
            channelsTitle.setText(dpDetail.getPkgChannelsTitle());

            final int columns;
            final int rows;

            // Portrait-only devices get one row of two; others get two rows of four. So 2 or 8
            // channels are visible before the rest go to the hidden area.
            if(getResources().getBoolean(R.bool.portrait_only)){
                columns = 2;
                rows = 1;
            }else{
                columns = 4;
                rows = 2;
            }

            final int defHalfPadding = getResources().getDimensionPixelSize(R.dimen.def_half_padding);
            // Width 0 with weight 1 lets the row's weight sum split the width. This one params
            // object is shared by every channel and spacer cell.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.setMargins(defHalfPadding, defHalfPadding, defHalfPadding, defHalfPadding);

            int currentChannelIndex = 0;

            // Every visible row is added even if it stays empty. For example, 3 channels on the
            // 4×2 layout give a first row of 3 and an empty second row.
            for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
                final LinearLayout row = createRowLayout(columns, defHalfPadding);

                for (int columnIndex = 0; (columnIndex < columns) && (currentChannelIndex < dpDetail.getPkgChannelsList().size()); columnIndex++) {
                    // The image is requested at one column's share of the grid's measured width.
                    addChannelView(dpDetail, defHalfPadding, params, row, currentChannelIndex, this.channelsLayout.getMeasuredWidth() / columns);
                    currentChannelIndex++;
                }

                channelsLayout.addView(row);
            }

            // Rows for the channels beyond the visible grid are built from here on.
            LinearLayout hiddenRowLayout = createRowLayout(columns, defHalfPadding);

            // True only when every visible cell is filled, so currentChannelIndex equals
            // rows×columns, a multiple of columns.
            if (currentChannelIndex < dpDetail.getPkgChannelsList().size()) {
                for (int channelIndex = currentChannelIndex; channelIndex < dpDetail.getPkgChannelsList().size(); channelIndex++) {
                    // Because the start index is a multiple of columns, index modulo columns gives
                    // the position in the row, and a full row is pushed when it wraps to 0. The
                    // child-count check skips pushing the empty first row.
                    if ((channelIndex % columns == 0) && (hiddenRowLayout.getChildCount() > 0)) {
                        channelsLayoutHidden.addView(hiddenRowLayout);
                        hiddenRowLayout = createRowLayout(columns, defHalfPadding);
                    }

                    addChannelView(dpDetail, defHalfPadding, params, hiddenRowLayout, channelIndex, this.channelsLayout.getMeasuredWidth() / columns);
                }

                // Pads a partial last row with spacers. For example, 11 channels on 4×2 put
                // indexes 8–10 in one hidden row, plus one spacer.
                if (hiddenRowLayout.getChildCount() > 0) {
                    while (hiddenRowLayout.getChildCount() < columns) {
                        addSpacerView(defHalfPadding, params, hiddenRowLayout);
                    }

                    channelsLayoutHidden.addView(hiddenRowLayout);
                }

                channelsLayoutHidden.invalidate();

                // Calls expandChannels or collapseChannels to match the hidden area's current
                // visibility, so a reload keeps the state the user left it in.
                if(channelsLayoutHidden.getVisibility() == View.VISIBLE){
                    expandChannels();
                }else{
                    collapseChannels();
                }

                allChannelsButton.setVisibility(View.VISIBLE);
                // Returning here skips the final line that would hide the button.
                return;
            }
        }

        // Reached when there are no channels, or when all of them fit in the visible rows.
        allChannelsButton.setVisibility(View.GONE);
    }

    /**
     * Adds one cell for the channel at the given index. With a channelIcon, the icon is loaded
     * into a black-backed ImageView; otherwise the channel name is centred as text styled by
     * textWhiteNormalSize4 on black.
     */
    public void addChannelView(IPackageItemDetail dpDetail, int defHalfPadding, LinearLayout.LayoutParams params, LinearLayout rowLayout, int currentChannelIndex, int imageWidth) {
        View createdView;

        // Each list element is cast to TVChannelsListItemDataType, so the list must hold only that
        // type.
        if (((TVChannelsListItemDataType) dpDetail.getPkgChannelsList().get(currentChannelIndex)).channelIcon != null) {
            createdView = new ImageView(getActivity());
            createdView.setLayoutParams(params);

            // buildURL takes the icon, the column width, 1f and the view. The shared ImageLoader
            // then shows the result in the same view.
            OTTClientApplication.getImageLoader()
                    .DisplayImage(ImageLoader.buildURL(((TVChannelsListItemDataType) dpDetail.getPkgChannelsList().get(currentChannelIndex)).channelIcon, imageWidth, 1f, (ImageView) createdView),
                            (ImageView) createdView);

            createdView.setBackgroundColor(Color.BLACK);
            createdView.setPadding(defHalfPadding, defHalfPadding, defHalfPadding, defHalfPadding);
        } else {
            TextView channelText = new TextView(getActivity());
            channelText.setLayoutParams(params);
            channelText.setText(((TVChannelsListItemDataType) dpDetail.getPkgChannelsList().get(currentChannelIndex)).channelName);
            channelText.setBackgroundColor(Color.BLACK);
            channelText.setGravity(Gravity.CENTER);
            channelText.setTextAppearance(getActivity(), R.style.textWhiteNormalSize4);
            channelText.setPadding(defHalfPadding, defHalfPadding, defHalfPadding, defHalfPadding);
            createdView = channelText;
        }

        rowLayout.addView(createdView);
    }

    @Override
    public void loadPackage(String packageIds, boolean withProgress) {
        if (packageIds != null) {
            GetTvItemDetailsForUserByServiceUrlCommand.getTvItemDetailsForUserByServiceUrl(receiver, getActivity(),
                    userPersister.getUserName(), packageIds);
            if (withProgress) {
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCommandStarted(int command_code, Bundle resultData) {
        progress.setVisibility(View.GONE);

        super.onCommandStarted(command_code, resultData);
    }

    @Override
    public void handleCommandResult(int command_code, Bundle resultData) {
        String command = resultData.getString("command");
        progress.setVisibility(View.GONE);

        // For an order reply, the dialog closes and the package reloads whatever the outcome. The
        // method then stops unless resultCode is 0 and success is true.
        if ("OrderTvForUserCommand".equals(command)) {
            hideProgressDialog();

            loadPackage(getArguments().getString("svodTvPkgIds"), true);

            OrderTVForUserResponse response = (OrderTVForUserResponse) resultData.get("result");

            if (response == null || response.resultCode != 0 || !response.success) {
                return;
            }

            // Only after a successful order: logs subscribe statistics and the package name, and
            // starts a revenue request.
            trackPackageAction(AnalyticsEvents.DataEvent.TVPACKAGE_STATISTICS, "Subscribe");
            AnalyticsTracker.track(AnalyticsCategory.TV_PACKAGE, packageDetail.getPkgName());
            CountlyIntentService.startRequest(getActivity(), CountlyIntentService.RequestType.PACKAGES_REVENUE);

            // A downward or upward switch shows the new price and the what-if response's actDate,
            // or "" when there is no response. Any other order shows the plain order message.
            if (packageDetail.isChangeDown()) {
                showSwitchDownSuccess(packageDetail.getNewPrice(), packageDetail.getWhatIfResponse() != null ? packageDetail.getWhatIfResponse().actDate : "");
            } else if (packageDetail.isChangeUp()) {
                showSwitchUpSuccess(packageDetail.getNewPrice(), packageDetail.getWhatIfResponse() != null ? packageDetail.getWhatIfResponse().actDate : "");
            } else {
                showOrderSuccessOtt(packageDetail.getPkgName());
            }
        } else if ("DisclaimTvForUserCommand".equals(command)) {
            hideProgressDialog();
            loadPackage(getArguments().getString("svodTvPkgIds"), true);

            // Same gate as for the order: a null response, a non-zero resultCode or a false
            // success ends here.
            DisclaimTVForUserResponse response = (DisclaimTVForUserResponse) resultData.get("result");

            if (response == null || response.resultCode != 0 || !response.success) {
                return;
            }

            trackPackageAction(AnalyticsEvents.DataEvent.TVPACKAGE_STATISTICS, "Unsubscribe");
            // An unsubscribe logs the TV_PACKAGE category with a null name.
            AnalyticsTracker.track(AnalyticsCategory.TV_PACKAGE, null);
            CountlyIntentService.startRequest(getActivity(), CountlyIntentService.RequestType.PACKAGES_REVENUE);
            // Shows the disclaim-success dialog.
            hidePromo();
        } else {
            // Other commands go to the parent and return before the keep-alive reset and cache
            // clearing.
            super.handleCommandResult(command_code, resultData);
            return;
        }

        // Reached only after a successful order or disclaim.
        resetKeepAlive();

        // Clears the my-content and all-channel command caches, so later queries fetch the changed
        // subscription.
        QueryMyContentCommand.invalidateCache();
        AllChannelCommand.invalidateCache();
    }

    @Override
    public void updateExtraSections() {
        if ((packageDetail.getPkgChannelsTitle() == null)) {
            this.channelsTitle.setVisibility(View.GONE);
            this.channelsLayout.setVisibility(View.GONE);
            this.allChannelsButton.setVisibility(View.GONE);
        } else {
            this.channelsTitle.setVisibility(View.VISIBLE);
            this.channelsLayout.setVisibility(View.VISIBLE);
            showChannels(packageDetail);
        }
    }

    @Override
    protected String getPackageType() {
        return "TV";
    }

    @Override
    public void refreshAvailability() {
        trackPackageEvent(AnalyticsEvents.ActionEvent.ORDER_TV_PKG);

        checkPaymentThen(new Runnable() {
            @Override
            public void run() {
                // While progressDialog2 is showing, no second request is sent. The reply arrives
                // in handleCommandResult under "OrderTvForUserCommand".
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    showProgressDialog();

                    OrderTvForUserCommand.orderTvForUserCommand(
                            receiver,
                            getActivity(),
                            userPersister.getUserName(),
                            packageDetail.getCsavarId());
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

                    DisclaimTvForUserCommand.disclaimTvForUserCommand(
                            receiver,
                            getActivity(),
                            userPersister.getUserName(),
                            packageDetail.getCsavarId());
                }
            }
        });
    }

    /**
     * Shows the disclaim-success notification; handleCommandResult calls it after a successful
     * disclaim reply.
     */
    public void hidePromo() {
        NotificationDialog.showDialog(getActivity().getString(R.string.disclaim_pkg_success_msg_ott_tv), getFragmentManager());
    }

    @Override
    public void updateActionState() {
        if (userPersister.isUserSession() && !userPersister.isOtt()) {
            if (ActivityRouter.hasDescription(packageDetail)) {
                pkgBottomLightBox.setVisibility(View.GONE);

                pkgActionButton.setText(R.string.details);
                pkgActionButton.setVisibility(View.VISIBLE);
                pkgActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityRouter.openUrl(getActivity(), packageDetail.getDescriptionUrl());
                    }
                });
            } else {
                pkgBottomLightBox.setVisibility(View.GONE);

                pkgActionButton.setText(R.string.details);
                pkgActionButton.setVisibility(View.GONE);
                pkgActionButton.setOnClickListener(null);
            }
        } else {
            super.updateActionState();
        }
    }

    @Override
    protected String getOrderButtonText() {
        // Uses the switch-package text whenever the package is an upward or downward change, and
        // the parent's text otherwise.
        if (!packageDetail.isChangeUp() && !packageDetail.isChangeDown()) {
            return super.getOrderButtonText();
        } else {
            return getString(R.string.switch_package_action_button_text);
        }
    }

    @Override
    protected boolean canOrderPromo() {
        // Promo ordering is allowed only for an upward change.
        return packageDetail.isChangeUp();
    }
}
