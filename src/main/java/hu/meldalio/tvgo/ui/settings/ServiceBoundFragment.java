/*
 * Shows how the user currently pays and offers to change it. On creation it shows postpayment text
 * at once if the stored user is postpayment. It then asks the payment-mode API, and through
 * PaymentModeHandler it receives onPaymentMode, which picks the MT, OTT or other case. Each case
 * fills the shared fields paymentInfoText and addressText before calling one of the two layout
 * methods, which read them. MT and OTT answers are also stored through UserPersisterHelper. The
 * change button opens the parent PaymentFragment's payment types, and the bank card button starts
 * the inherited redirect.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.PaymentModeHandler;
import hu.meldalio.tvgo.api.repository.PaymentModeApi;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.LoginResponse;
import ixraRa.swagger.client.model.PaymentModeResponse;

public class ServiceBoundFragment extends BankCardRedirectFragment implements PaymentModeHandler.PaymentModeListener {

    @BindView(R.id.subscriptionName)
    TextView subscriptionName;
    @BindView(R.id.subscriptionAddress)
    TextView subscriptionAddress;
    @BindView(R.id.subscriptionComment)
    TextView subscriptionComment;
    @BindView(R.id.subscriptionChangeInfo)
    TextView subscriptionChangeInfo;
    @BindView(R.id.subscriptionChangeToBankcardInfo)
    TextView subscriptionChangeToBankcardInfo;
    @BindView(R.id.subscriptionBoundInfo)
    TextView myPaymentType;
    @BindView(R.id.subscriptionBoundHint)
    TextView subscriptionInfoTitle;
    @BindView(R.id.subscriptionChangeTitle)
    TextView subscriptionChangeTitle;
    @BindView(R.id.subscriptionChangeToBankcardTitle)
    TextView ottTitle;
    @BindView(R.id.subscriptionChangeButton)
    TextView mtButtom;
    @BindView(R.id.subscriptionChangeToBankcardButton)
    TextView ottButton;
    @BindView(R.id.singleSubscription)
    View subscriptionInfoHolder;


    /**
     * Not assigned in this class; loadPaymentMode uses both, so they must be set before
     * onCreateView.
     */
    PaymentModeApi paymentModeRepository;
    PaymentModeHandler paymentModeHandler;

    private UserPersisterHelper userPersister;
    /**
     * Shared between the branch that picks the texts and the layout method that shows them.
     * addressText is set only on the stored-postpayment path and is otherwise null.
     */
    private String paymentInfoText;
    private String addressText;

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public String getScreenName() {
        return "SubscriptionBound";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_bound, container, false);
        ButterKnife.bind(this, view);
        // Must be fetched before loadPaymentMode, which reads it at once.
        userPersister = UserPersisterHelper.getInstance();

        loadPaymentMode();

        return view;
    }

    public void loadPaymentMode() {
        // A placeholder shown while the request runs, and also the text left when onPaymentMode
        // returns early.
        myPaymentType.setText(R.string.check_payment_type);
        myPaymentType.setOnClickListener(null);

        // A stored postpayment user gets the postpayment layout at once, before the server
        // answers.
        if (userPersister.isPostpayment()) {
            paymentInfoText = getLocalizedString(R.string.subscription_bound_info);
            addressText = getLocalizedString(R.string.check_payment_address);
            showPostpaymentInfo();
        }

        if (paymentModeRepository.getResult() != null) {
            // Tied to the view lifecycle owner, so the observer stops with the view rather than
            // with the fragment.
            paymentModeRepository.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<PaymentModeResponse>>() {
                @Override
                public void onChanged(ApiResult<PaymentModeResponse> result) {
                    hideProgress();
                    paymentModeHandler.handleResult(result);

                }
            });
        }

        paymentModeRepository.getPaymentMode();
        showProgress();
    }

    @Override
    public void onPaymentMode(PaymentModeResponse response) {

        // The MT branch reads getPostPaymentData() with no null check, so an MT answer must carry
        // it.
        if (response.getPaymentMode() == PaymentModeResponse.PaymentModeEnum.MT) {
            paymentInfoText = getLocalizedString(R.string.subscription_bound_info);
            showPostpaymentInfo();

            // showPostpaymentInfo hides the holder, so it must run first; this line then makes the
            // holder visible again.
            subscriptionInfoHolder.setVisibility(View.VISIBLE);
            subscriptionInfoTitle.setText(R.string.subscription_bound_title);
            subscriptionName.setText(response.getPostPaymentData().getFullName());
            subscriptionAddress.setText(response.getPostPaymentData().getAddress());
            subscriptionComment.setText(response.getPostPaymentData().getServiceType().name());

            // Stored under the LoginResponse enum name, so the saved type uses the same naming as
            // the login answer.
            userPersister.storePaymentType(LoginResponse.PaymentModeEnum.MT.name());
        } else if (response.getPaymentMode() == PaymentModeResponse.PaymentModeEnum.OTT) {
            paymentInfoText = getLocalizedString(R.string.set_payment_prepaid);

            showOttPaymentMode();

            userPersister.storePaymentType(LoginResponse.PaymentModeEnum.OTT.name());
        } else {
            if (response.getUpsData() != null) {
                int paymentTextId;
                // The state is compared case-insensitively. "tgyf_pending" gives the pending text.
                // A SUCCESS result with state "active" gives the cannot-pay text only when the
                // can-use value is "no"; any other value returns here and leaves the loading
                // placeholder. Any other state gives the not-active text.
                if (response.getUpsData().getState().equalsIgnoreCase("tgyf_pending")) {
                    paymentTextId = R.string.set_payment_mode_pending;
                } else if (response.getResultMessage().equalsIgnoreCase("SUCCESS") && response.getUpsData().getState().equalsIgnoreCase("active")) {
                    if (!response.getUpsData().getCanUse2TPOtpPayment().equalsIgnoreCase("no")) return;
                    paymentTextId = R.string.ups_error_msg_cannot_pay;
                } else {
                    paymentTextId = R.string.ups_error_msg_not_active;
                }
                paymentInfoText = getLocalizedString(paymentTextId);
                showOttPaymentMode();

            } else {
                // Without UPS data, getParentFragment() is cast and used with no null check, unlike the click
                // handler below.
                PaymentFragment paymentFragment = (PaymentFragment) getParentFragment();
                paymentFragment.showPaymentTypes();
            }


        }
    }

    /**
     * Shows paymentInfoText and switches to the change-offer layout, with the subscription details
     * hidden.
     */
    public void showOttPaymentMode() {
        myPaymentType.setText(paymentInfoText);

        subscriptionInfoTitle.setVisibility(View.GONE);
        subscriptionInfoHolder.setVisibility(View.GONE);

        subscriptionChangeTitle.setVisibility(View.VISIBLE);
        ottTitle.setVisibility(View.VISIBLE);
        subscriptionChangeInfo.setVisibility(View.VISIBLE);
        subscriptionChangeToBankcardInfo.setVisibility(View.VISIBLE);
        mtButtom.setVisibility(View.VISIBLE);
        ottButton.setVisibility(View.VISIBLE);

        subscriptionChangeTitle.setText(R.string.set_payment_ott_to_mt);
        ottTitle.setText(R.string.set_payment_modify_ott);

        subscriptionChangeInfo.setText(R.string.set_payment_mt_info);
        subscriptionChangeToBankcardInfo.setText(R.string.set_payment_modify_ott_info);

        // The bank card button was made visible just above, but its final state is hidden while
        // its title and info stay shown.
        ottButton.setVisibility(View.GONE);
    }

    /**
     * Both change buttons stay visible and the subscription holder is hidden; addressText fills
     * the hint title.
     */
    public void showPostpaymentInfo() {
        myPaymentType.setText(paymentInfoText);

        subscriptionInfoTitle.setVisibility(View.VISIBLE);
        subscriptionInfoHolder.setVisibility(View.GONE);

        subscriptionChangeTitle.setVisibility(View.VISIBLE);
        ottTitle.setVisibility(View.VISIBLE);
        subscriptionChangeInfo.setVisibility(View.VISIBLE);
        subscriptionChangeToBankcardInfo.setVisibility(View.VISIBLE);
        mtButtom.setVisibility(View.VISIBLE);
        ottButton.setVisibility(View.VISIBLE);

        subscriptionInfoTitle.setText(addressText);
        subscriptionChangeTitle.setText(R.string.subscription_change_title);
        ottTitle.setText(R.string.subscription_change_to_bankcard_title);

        subscriptionChangeInfo.setText(R.string.subscription_change_info);
        subscriptionChangeToBankcardInfo.setText(R.string.set_payment_mt_to_ott_info);
    }

    @OnClick
    public void onSubscriptionChangeClick(View view) {
        // The cast runs only when a parent exists, and that parent must be a PaymentFragment.
        if (getParentFragment() != null) {
            ((PaymentFragment) getParentFragment()).showPaymentTypes();
        }
    }

    @OnClick
    public void onSubscriptionChangeToBankcardClick(View view) {
        // startBankCardRedirect comes from BankCardRedirectFragment.
        startBankCardRedirect();
    }

}
