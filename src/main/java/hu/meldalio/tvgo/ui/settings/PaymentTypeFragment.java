/*
 * Lets the user pick one of two payment paths on a tab widget and sends the next-button click down
 * that path. onCreateView binds the views, attaches the tab listener to showPaymentType and then
 * preselects option 1. showPaymentType stores the index in selectedType and swaps the info and
 * button texts. onNextClick reads the same selectedType: index 1 forwards to the parent
 * PaymentFragment, and any other index starts the bank card redirect inherited from
 * BankCardRedirectFragment.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.CustomTab;

public class PaymentTypeFragment extends BankCardRedirectFragment {

    @BindView(R.id.paymentTypeTab)
    CustomTab paymentTypeTab;
    @BindView(R.id.paymentTypeInfo)
    TextView paymentTypeInfo;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Index last passed to showPaymentType; 1 means the subscription path and every other value
     * the bank card path. It stays at the int default 0 until the tab reports a selection.
     */
    private int selectedType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_payment_type, container, false);
        ButterKnife.bind(this, viewGroup);

        paymentTypeTab.setOptionSelectedListener(index -> showPaymentType(index));
        // The listener is attached before this call so the preselection can reach showPaymentType.
        paymentTypeTab.selectOption(1);
        return viewGroup;
    }

    private void showPaymentType(int index) {
        selectedType = index;
        // Only index 1 gets the subscription texts; 0 or any other index takes the else branch.
        if (selectedType == 1) {
            paymentTypeInfo.setText(R.string.payment_tv_subscription_info);
            nextButton.setText(R.string.payment_tv_subscription_action);
        } else {
            paymentTypeInfo.setText(R.string.payment_no_tv_subscription_info);
            nextButton.setText(R.string.payment_no_tv_subscription_action);
        }
    }

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public String getScreenName() {
        return "PaymentType";
    }

    /**
     * Reached through the debounced click listener that the view binding puts on nextButton.
     */
    @OnClick
    public void onNextClick(View v) {
        if (selectedType != 1) { // non tv sub
            startBankCardRedirect();
        } else {  // tv sub

            // Forwards only when getParentFragment() is non-null. The cast throws ClassCastException if it is not
            // a PaymentFragment.
            if (getParentFragment() != null) {
                ((PaymentFragment) getParentFragment()).onPairTelekomClick();
            }
        }

    }

}
