/*
 * Lets the user pick one of the CRM contracts passed in under the "contracts" argument and submits
 * a pairing request for it. onCreateView binds views, reads the list, then shows either a
 * single-contract card or one radio row per contract, keeping the chosen wrapper in
 * selectedContract. The Next click builds a PostPaymentData from that contract and calls pair on
 * the injected PairingApi, whose result LiveData is observed once and forwarded to PairingHandler.
 * Injection happens in onReady, so both injected fields must be set before Next is pressed;
 * onPaired then shows a relogin dialog.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.api.account.PairingHandler;
import hu.meldalio.tvgo.api.entity.ParcelableCrmContractWrapper;
import hu.meldalio.tvgo.api.repository.PairingApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.dialog.ReloginDialog;
import hu.meldalio.tvgo.resource.ApiResult;

import java.util.ArrayList;
import java.util.List;

import ixraRa.swagger.client.model.CRMContract;
import ixraRa.swagger.client.model.PairingResponse;
import ixraRa.swagger.client.model.PostPaymentData;

public class ServiceListFragment extends BaseFragment implements PairingHandler.PairingListener {
    /**
     * Supplies both the result LiveData and the pair call used by onNextClick.
     */
    @Inject PairingApi paymentService;
    /**
     * Receives each pairing result from the observer registered in onNextClick.
     */
    @Inject PairingHandler pairingPresenter;
    @BindView(R.id.multipleSubscription) LinearLayout multipleSubscription;
    @BindView(R.id.singleSubscription) View singleSubscription;
    @BindView(R.id.subscriptionName) TextView subscriptionName;
    @BindView(R.id.subscriptionAddress) TextView subscriptionAddress;
    @BindView(R.id.subscriptionComment) TextView subscriptionComment;
    @BindView(R.id.subscriptionSelectionInfo) TextView subscriptionSelectionInfo;

    /**
     * Replaced by the argument list in readContractsArgument; the initial empty list remains only
     * when there are no arguments.
     */
    private List<ParcelableCrmContractWrapper> contracts = new ArrayList<>();
    /**
     * One entry per inflated radio row, in contract order; filled only when there is more than one
     * contract.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Null until a contract is chosen; stays null for an empty list, in which case onNextClick
     * does nothing.
     */
    private ParcelableCrmContractWrapper selectedContract;
    /**
     * Set in onCreateView and reset to null in onDestroyView, so unbind never runs twice on the
     * same binding.
     */
    private Unbinder unbinder;

    /**
     * Picks the layout by list size: more than one contract shows the radio list, exactly one
     * shows the static card and preselects it, and zero leaves the inflated views untouched with
     * no selection. Example: three contracts give three radio rows with the first selected.
     */
    private void bindContracts(LayoutInflater inflater) {
        if (contracts.size() > 1) {
            subscriptionSelectionInfo.setText(R.string.subscription_selection_multiple_info);
            multipleSubscription.setVisibility(View.VISIBLE);
            singleSubscription.setVisibility(View.GONE);
            addContractOptions(inflater);

        } else if (contracts.size() == 1) {
            subscriptionSelectionInfo.setText(R.string.subscription_selection_info);
            multipleSubscription.setVisibility(View.GONE);
            singleSubscription.setVisibility(View.VISIBLE);
            // The single card reuses the fragment's own bound text views rather than an inflated
            // row.
            fillContractViews(subscriptionName, subscriptionAddress, subscriptionComment, contracts.get(0).getSourceContract());

            // With a single contract no radio button is clicked, so the selection is set directly.
            selectedContract = contracts.get(0);
        }
    }

    private void fillContractViews(TextView subscriptionNameView, TextView subscriptionAddressView, TextView subscriptionCommentView, CRMContract contract) {
        subscriptionNameView.setText(contract.getFullName());
        subscriptionAddressView.setText(contract.getInstallationAddress());
        subscriptionCommentView.setText(contract.getServiceName());
    }

    /**
     * Linear search returning the first wrapper whose service ID equals the given one, or null
     * when none matches; with duplicate IDs the earlier contract wins.
     */
    private ParcelableCrmContractWrapper findContractByServiceId(String serviceId) {
        for (ParcelableCrmContractWrapper contractWrapper : contracts) {
            // equals is called on the contract's service ID, so a contract whose ID is null throws
            // NullPointerException here.
            if (contractWrapper.getSourceContract().getServiceID().equals(serviceId)) {
                return contractWrapper;
            }
        }

        return null;
    }

    /**
     * Inflates one selection row per contract into multipleSubscription, tags its radio button
     * with the service ID and fills that row's own text views.
     */
    private void addContractOptions(LayoutInflater inflater) {
        for (ParcelableCrmContractWrapper contractWrapper : contracts) {
            // Passing the parent with attachToRoot false gives the row its layout params without
            // attaching it; addView below attaches it after it is filled.
            ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.subscription_selection_item, multipleSubscription, false);
            RadioButton radioButton = itemView.findViewById(R.id.subscriptionSelected);
            radioButtons.add(radioButton);
            // The tag is the only link from a radio button to its contract; onContractSelected
            // compares tags and looks the contract up by it.
            radioButton.setTag(contractWrapper.getSourceContract().getServiceID());
            radioButton.setVisibility(View.VISIBLE);

            // Each button sits in its own row, so checking one does not uncheck the others;
            // onContractSelected does that by hand.
            radioButton.setOnClickListener(v -> onContractSelected(v));
            fillContractViews(itemView.findViewById(R.id.subscriptionName), itemView.findViewById(R.id.subscriptionAddress), itemView.findViewById(R.id.subscriptionComment), contractWrapper.getSourceContract());

            multipleSubscription.addView(itemView);
        }

        // Selects the first contract by default by running the click listener, which checks it and
        // sets selectedContract; only reached with more than one contract, so index 0 exists.
        radioButtons.get(0).performClick();
    }

    private void onContractSelected(View v) {
        for (RadioButton radioButton : radioButtons) {
            // Checks every button whose tag equals the clicked one and unchecks the rest; with
            // duplicate service IDs all rows sharing that ID end up checked.
            radioButton.setChecked(radioButton.getTag().equals(v.getTag()));
        }
        // The tag set in addContractOptions is the service ID String, so the cast holds.
        selectedContract = findContractByServiceId((String) v.getTag());
    }

    /**
     * When getArguments() is null, contracts stays the empty list.
     */
    private void readContractsArgument() {
        if (getArguments() != null) {
            // The list is taken as stored; PaymentFragment.showServiceList puts it under this key.
            contracts = getArguments().getParcelableArrayList("contracts");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_subscription_selection, container, false);

        // The returned unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);

        // Order matters: views must be bound before bindContracts writes into them, and contracts
        // must be read before their size is tested.
        readContractsArgument();
        bindContracts(inflater);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from calling unbind again, which
        // throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPaired() {
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.MT_PAIRED);
        // The dialog goes onto the fragment manager this fragment belongs to; the string is only
        // its tag.
        new ReloginDialog().show(getFragmentManager(), "RegisterAddressOrOttNotificationDialog");
    }

    @Override
    public String getScreenName() {
        return "SubscriptionSelection";
    }

    @Override
    protected void onReady() {
        // Fills paymentService and pairingPresenter; both stay null until onReady runs.
        AndroidSupportInjection.inject(this);
    }

    @OnClick public void onNextClick(View v) {
        // Nothing happens without a selection, which is the case when the contract list was empty.
        if (selectedContract != null) {
            // The observer's hideProgress undoes this once a pairing result arrives.
            showProgress();

            // Registers the observer only when getResult() is non-null and its hasObservers() is
            // false.
            if (paymentService.getResult() != null && !paymentService.getResult().hasObservers()) {
                // With this fragment as lifecycle owner, updates stop once it is destroyed; while
                // the observer stays attached hasObservers() is true, so later Next clicks do not
                // add a second observer.
                paymentService.getResult().observe(this, new Observer<ApiResult<PairingResponse>>() {
                    @Override
                    public void onChanged(ApiResult<PairingResponse> response) {
                        // Progress is hidden before the result is handed on, whatever the result
                        // is.
                        hideProgress();
                        pairingPresenter.handleResult(response);
                    }
                });
            }

            CRMContract source = selectedContract.getSourceContract();
            // Copies four identifiers from the chosen contract; the service type is converted by
            // constant name, so valueOf throws IllegalArgumentException when
            // PostPaymentData.ServiceTypeEnum has no constant of that name, and a null service
            // type throws NullPointerException.
            PostPaymentData postPaymentData = new PostPaymentData()
                    .mtid(source.getMtid())
                    .serviceType(PostPaymentData.ServiceTypeEnum.valueOf(source.getServiceType().name()))
                    .serviceID(source.getServiceID())
                    .netServNr(source.getNetServNr());

            // The response arrives through the result LiveData, where the observer above hides the
            // progress and passes it to pairingPresenter.
            paymentService.pair(postPaymentData);
        }
    }
}
