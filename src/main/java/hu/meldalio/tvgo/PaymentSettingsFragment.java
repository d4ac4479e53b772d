/*
 * Shows the user's current payment mode and offers two collapsible panels, MT and OTT, for setting
 * or changing it. When the view is created, the fragment does one of two things: if its arguments
 * flag a pending OTT request, it carries that on; otherwise it redraws a saved state or loads the
 * mode through GetPaymentModeDataCommand. Results and failures come back through
 * handleCommandResult and showCommandError, which tell commands apart by the "command" string in
 * the result bundle. The outcome is kept in paymentType, paymentTypeDetails and paymentState.
 * onSaveInstanceState writes these out and onCreateView reads them back, so a recreated screen can
 * redraw without a new request. The show*State methods use views found in onCreateView, so they
 * only work after it has run.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.dialog.RegisterAddressOrOttNotificationDialog;
import hu.meldalio.moziarena.dialog.SetPaymentErrorDialogFragment;
import hu.meldalio.moziarena.regportal.command.GetPaymentModeDataCommand;
import hu.meldalio.moziarena.regportal.command.PaymentModeForOttCommand;
import hu.meldalio.moziarena.regportal.entity.GetPaymentModeDataByEmailResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.moziarena.regportal.entity.SetPaymentModeForOTTResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.widget.Header;

public class PaymentSettingsFragment extends DynamicClientFragment {

    @BindView(R.id.set_payment_header)
    Header header;

    @BindView(R.id.set_payment_mt_layout)
    View mtView;

    @BindView(R.id.set_payment_ott_layout)
    View ottView;

    @BindView(R.id.set_payment_mt_info_layout)
    View mtContentLayout;

    @BindView(R.id.set_payment_ott_info_layout)
    View ottContentLayout;

    /**
     * These views are looked up by hand in onCreateView rather than bound by ButterKnife, so they
     * stay null until it runs.
     */
    private TextView paymentInfoText;
    private TextView paymentDetailsText;
    private TextView mtTitleText;
    private TextView ottTitleText;
    private TextView ottInfoText;
    private TextView mtInfoText;
    private ImageView mtArrowImage;
    private ImageView ottArrowImage;
    private Button ottConnectButton;

    private UserPersisterHelper userPersisterHelper;

    /**
     * Text shown in paymentInfoText; set by loadPaymentMode or handleCommandResult and saved
     * across recreation together with paymentTypeDetails.
     */
    private String paymentType;
    private String paymentTypeDetails;

    /**
     * Read from the arguments; while true, onCreateView carries on the OTT set-mode flow instead
     * of loading the payment mode.
     */
    private boolean checkUpsResponse;
    private boolean isUpsConfirmed;

    /**
     * Attached to paymentInfoText after a failed lookup so a tap retries loadPaymentMode;
     * loadPaymentMode detaches it again.
     */
    private View.OnClickListener errorClickListener;

    // -1: not loaded yet, 0: no payment type, 1: prepaid, 2: postpaid
    private int paymentState = -1;

    @Override
    public String getFragmentName() {
        return "PaymentSettingsFragment";
    }

    /**
     * A GetUpsCustomerDetailCommand failure turns the info text into a retry link. A
     * PaymentModeForOttCommand failure closes the progress dialog, clears the pending flag and
     * shows an error dialog. Any other command goes to the superclass.
     */
    @Override
    public void showCommandError(int requestId, Bundle resultData) {
        String commandName = resultData.getString("command");
        if ("GetUpsCustomerDetailCommand".equals(commandName)) {
            paymentInfoText.setText(R.string.check_ups_payment_settings_error);
            paymentInfoText.setOnClickListener(errorClickListener);
        } else if ("PaymentModeForOttCommand".equals(commandName)) {
            hideProgressDialog();
            clearUpsResponseCheck();
            SetPaymentErrorDialogFragment.newInstance().show(getFragmentManager(), "SetPaymentErrorDialogFragment");
        } else {
            super.showCommandError(requestId, resultData);
        }
    }

    @Override
    public void handleCommandResult(int requestId, Bundle resultData) {
        String commandName = resultData.getString("command");
        if ("GetPaymentModeDataCommand".equals(commandName)) {
            GetPaymentModeDataByEmailResponse resp = (GetPaymentModeDataByEmailResponse) resultData.getParcelable("result");
            // A null response or a non-zero resultCode changes nothing, so the screen keeps
            // whatever it showed before.
            if (resp != null && resp.resultCode == 0) {
                if (resp.paymentMode == PaymentMode.MT) {
                    paymentType = getActivity().getString(R.string.set_payment_postpaid);
                    // For example, a postpaid response gives the address label, a line break, then
                    // postPaymentData.address.
                    paymentTypeDetails = getString(R.string.set_payment_set_address) + "\n" + resp.postPaymentData.address;
                    if (paymentDetailsText != null) {
                        paymentDetailsText.setText(paymentTypeDetails);
                    }
                    showPostpaidState();
                    paymentState = 2;
                } else if (resp.paymentMode == PaymentMode.OTT) {
                    paymentType = getActivity().getString(R.string.set_payment_prepaid);

                    showPrepaidState();
                    paymentState = 1;
                } else {
                    if (resp.upsData != null) {
                        if (resp.upsData.state.equalsIgnoreCase("tgyf_pending")) {
                            paymentType = getString(R.string.set_payment_mode_pending);

                            showPrepaidState();
                            paymentState = 1;
                        } else if (resp.resultMessage.equalsIgnoreCase("SUCCESS")
                                   && resp.upsData.state.equalsIgnoreCase("active")) {
                            // For any other value of canUse2TPOtpPayment, this branch leaves
                            // paymentType, the views and paymentState as they were.
                            if (resp.upsData.canUse2TPOtpPayment.equalsIgnoreCase("no")) {
                                paymentType = getString(R.string.ups_error_msg_cannot_pay);

                                showPrepaidState();
                                paymentState = 1;
                            }
                        } else {
                            paymentType = getString(R.string.ups_error_msg_not_active);

                            showPrepaidState();
                            paymentState = 1;
                        }
                    } else {
                        paymentType = getString(R.string.set_payment_no_payment_type_yet);

                        showNoPaymentState();
                        paymentState = 0;
                    }
                }
            }
        } else if ("PaymentModeForOttCommand".equals(commandName)) {
            // Progress is hidden and the pending flag cleared whatever the result code; only
            // resultCode 0 shows the notification dialog.
            hideProgressDialog();
            clearUpsResponseCheck();
            SetPaymentModeForOTTResponse resp = (SetPaymentModeForOTTResponse) resultData.getParcelable("result");
            if (resp != null && resp.resultCode == 0) {
                RegisterAddressOrOttNotificationDialog dialogFragment = new RegisterAddressOrOttNotificationDialog();
                dialogFragment.show(getFragmentManager(), "RegisterAddressOrOttNotificationDialog");
            }
        } else {
            super.handleCommandResult(requestId, resultData);
        }
    }

    /**
     * Both panel headers are always shown; the OTT connect button appears only for the no-payment
     * and postpaid states, because showPrepaidState passes false.
     */
    public void showPaymentLayouts(boolean showOtt) {
        mtView.setVisibility(View.VISIBLE);
        ottView.setVisibility(View.VISIBLE);

        if (showOtt) {
            ottConnectButton.setVisibility(View.VISIBLE);
        } else {
            ottConnectButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header.setRightButtonVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills header, mtView, ottView and the two content layouts, which the
        // lookups below search inside, so it must run first.
        rootView = inflater.inflate(R.layout.set_payment_type_fragment, null);
        ButterKnife.bind(this, rootView);

        header.setTitle(R.string.set_payment_header_title);

        // The same local is reused for the message box text and then its title.
        TextView fakeText = (TextView) rootView.findViewById(R.id.message_box_info_text);
        fakeText.setText(R.string.set_payment_warn_info);

        fakeText = (TextView) rootView.findViewById(R.id.message_box_info_title);
        fakeText.setText(R.string.warning);

        // Both panels contain views with the ids dropdown_layout_title_text and
        // dropdown_layout_title_img, so each is searched within its own panel rather than in
        // rootView.
        mtInfoText = (TextView) mtContentLayout.findViewById(R.id.set_payment_mt_info);
        mtTitleText = (TextView) mtView.findViewById(R.id.dropdown_layout_title_text);
        ottInfoText = (TextView) rootView.findViewById(R.id.set_payment_ott_info);
        ottTitleText = (TextView) ottView.findViewById(R.id.dropdown_layout_title_text);
        mtArrowImage = (ImageView) mtView.findViewById(R.id.dropdown_layout_title_img);
        ottArrowImage = (ImageView) ottView.findViewById(R.id.dropdown_layout_title_img);

        Button pairPostpaidButton = (Button) mtContentLayout.findViewById(R.id.set_payment_mt_connect);
        pairPostpaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.PAIR_TELEKOM);

                navigator.showFragment(new RegisterTokenFragment());
            }
        });

        ottConnectButton = (Button) ottContentLayout.findViewById(R.id.set_payment_ott_connect);
        ottConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.BANKCARD);

                navigator.showFragment(new RegisterOttFragment());
            }
        });

        // The two headers work as an accordion: tapping one expands its content and shows the
        // "less" arrow, while the other collapses to "more".
        mtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtArrowImage.setImageResource(R.drawable.less);
                mtContentLayout.setVisibility(View.VISIBLE);
                ottArrowImage.setImageResource(R.drawable.more);
                ottContentLayout.setVisibility(View.GONE);
            }
        });

        ottView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtArrowImage.setImageResource(R.drawable.more);
                mtContentLayout.setVisibility(View.GONE);
                ottArrowImage.setImageResource(R.drawable.less);
                ottContentLayout.setVisibility(View.VISIBLE);
            }
        });

        paymentInfoText = (TextView) rootView.findViewById(R.id.set_payment_your_payment_info);
        paymentDetailsText = (TextView) rootView.findViewById(R.id.set_payment_your_payment_details);

        errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPaymentMode();
            }
        };

        userPersisterHelper = UserPersisterHelper.getInstance();

        if (savedInstanceState != null) {
            // Keys match onSaveInstanceState; "paymentfound" defaults to -1, so a bundle without
            // it leads to a fresh load below.
            paymentState = savedInstanceState.getInt("paymentfound", -1);
            paymentType = savedInstanceState.getString("paymenttype");
            paymentTypeDetails = savedInstanceState.getString("paymenttypedetails");
            progressShowing = savedInstanceState.getBoolean("showDynamicClientFragmentPd");
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            checkUpsResponse = bundle.getBoolean("checkUpsResponse");
            isUpsConfirmed = bundle.getBoolean("isUpsConfirmed");
        }

        // If progress is already showing, a request is still in flight, so only the dialog is
        // restored. If not confirmed, a failure alert is shown. If confirmed, setMode is sent for
        // the stored user name and its result returns to handleCommandResult or showCommandError.
        if (checkUpsResponse) {
            if (!progressShowing) {
                if (!isUpsConfirmed) {
                    AlertDialogFragment.newInstance(getActivity().getString(R.string.connect_failed),
                            null, false, false).show(getFragmentManager(), "dialog");
                } else {
                    PaymentModeForOttCommand.setMode(receiver, getActivity(), userPersisterHelper.getUserName());
                    showProgressDialog();
                }
            } else {
                showProgressDialog();
            }
        } else {
            // -1 means nothing was loaded, so a request is made; 0, 1 and 2 redraw from the saved
            // text without any request.
            if (paymentState < 0) {
                loadPaymentMode();
            } else if (paymentState == 0) {
                showNoPaymentState();
            } else if (paymentState == 1) {
                showPrepaidState();
            } else if (paymentState == 2) {
                showPostpaidState();
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putInt("paymentfound", paymentState);
        outState.putString("paymenttype", paymentType);
        outState.putString("paymenttypedetails", paymentTypeDetails);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the checking text and drops the retry listener so taps during loading send nothing.
     * For a user persisted as postpayment, it draws the postpaid layout at once with placeholder
     * address text, before the request returns. paymentState is not changed here, so a save before
     * the result keeps its previous value.
     */
    public void loadPaymentMode() {
        paymentInfoText.setText(R.string.check_payment_type);
        paymentInfoText.setOnClickListener(null);

        if (userPersisterHelper.isPostpayment()) {
            paymentType = getActivity().getString(R.string.set_payment_postpaid);
            paymentTypeDetails = getActivity().getString(R.string.check_payment_address);
            showPostpaidState();
        }
        GetPaymentModeDataCommand.getPaymentModeData(receiver, getActivity(), userPersisterHelper.getUserName());
    }

    /**
     * The argument is cleared as well as the field because onCreateView rereads the arguments when
     * the fragment is recreated; otherwise the set-mode flow would run again.
     */
    private void clearUpsResponseCheck() {
        checkUpsResponse = false;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("checkUpsResponse", false);
        }
    }

    @Override
    protected CharSequence getProgressTitle() {
        return getActivity().getString(R.string.setting_in_progress);
    }

    /**
     * Postpaid labels offer modifying MT or switching to OTT, with the OTT connect button shown.
     */
    public void showPostpaidState() {
        paymentInfoText.setText(paymentType);
        paymentDetailsText.setText(paymentTypeDetails);
        mtTitleText.setText(R.string.set_payment_modify_mt);
        ottTitleText.setText(R.string.set_payment_mt_to_ott);
        mtInfoText.setText(R.string.set_payment_modify_mt_info);
        ottInfoText.setText(R.string.set_payment_mt_to_ott_info);
        showPaymentLayouts(true);
    }

    public void showNoPaymentState() {
        paymentInfoText.setText(paymentType);
        if (paymentDetailsText != null) {
            paymentDetailsText.setText("");
        }
        mtTitleText.setText(R.string.set_payment_mt_type);
        ottTitleText.setText(R.string.set_payment_ott_type);
        mtInfoText.setText(R.string.set_payment_mt_info);
        ottInfoText.setText(R.string.set_payment_ott_info);
        showPaymentLayouts(true);
    }

    /**
     * Prepaid clears the details, offers switching to MT or modifying OTT, and hides the OTT
     * connect button.
     */
    public void showPrepaidState() {
        paymentInfoText.setText(paymentType);
        if (paymentDetailsText != null) {
            paymentDetailsText.setText("");
        }
        mtTitleText.setText(R.string.set_payment_ott_to_mt);
        ottTitleText.setText(R.string.set_payment_modify_ott);
        mtInfoText.setText(R.string.set_payment_mt_info);
        ottInfoText.setText(R.string.set_payment_modify_ott_info);
        showPaymentLayouts(false);
    }
}
