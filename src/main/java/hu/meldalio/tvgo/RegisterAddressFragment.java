/*
 * Lets the user choose one of the contracts from an earlier payment-mode authorization and
 * register it as the payment mode. The contract list comes from the fragment arguments, from
 * either the MTID or the token authorization response. One row with a radio button is built per
 * contract, and a shared listener keeps exactly one row checked and records its index. The OK
 * button sends PaymentModeForAddressCommand for the selected contract. A successful result shows a
 * confirmation dialog, and a start report that fails the freeze check shows a payment error
 * dialog.
 */
package hu.meldalio.tvgo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.dialog.RegisterAddressOrOttNotificationDialog;
import hu.meldalio.moziarena.dialog.SetPaymentErrorDialogFragment;
import hu.meldalio.moziarena.regportal.command.PaymentModeForAddressCommand;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.entity.CRMContractType;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByMTIDResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByTokenResponse;
import hu.meldalio.moziarena.regportal.entity.PostPaymentData;
import hu.meldalio.moziarena.regportal.entity.SetPaymentModeForAddressResponse;
import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;
import java.util.List;

public class RegisterAddressFragment extends DynamicClientFragment {

    @BindView(R.id.register_address_header)
    Header header;

    /**
     * One radio button per contract, in the same order as contracts, so a list index identifies
     * the same contract in both lists.
     */
    private List<RadioButton> addressRadioButtons;
    private UserPersisterHelper userPersister;
    /**
     * Index of the checked contract. It starts at 0, so the first row is preselected in onResume,
     * and it is kept across recreation through onSaveInstanceState.
     */
    private int selectedIndex;
    private ArrayList<CRMContractType> contracts;


    /**
     * Returns the name of this fragment.
     */
    @Override
    public String getFragmentName() {
        return "RegisterFragment";
    }

	@Override
	public void onCommandStarted(int callId, Bundle b) {
        // The progress dialog shown by the OK button is hidden on every start report, whichever
        // branch follows.
        hideProgressDialog();

        // For the payment-mode command, an error code that checkFreezeRetCode rejects shows the
        // payment error dialog, and the base class is not called; all other reports go to the base
        // class.
        if("PaymentModeForAddressCommand".equals(b.getString("command")) && !RegPortalBaseCommand.checkFreezeRetCode(b.getString("errorcode"))){
            SetPaymentErrorDialogFragment errDialog = SetPaymentErrorDialogFragment.newInstance();
            errDialog.show(getFragmentManager(), "SetPaymentErrorDialogFragment");
        } else {
            super.onCommandStarted(callId, b);
        }

    }

    @Override
    public void handleCommandResult(int callId, Bundle b) {

        String cmdName = b.getString("command");
        hideProgressDialog();

        if("PaymentModeForAddressCommand".equals(cmdName)){

            SetPaymentModeForAddressResponse resp = b.getParcelable("result");
            if (resp != null) {
                // A null response or a non-zero result code shows nothing to the user, because the
                // progress dialog has already been hidden above.
                if (resp.resultCode == 0) {
                    AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.MT_PAIRED);
                    RegisterAddressOrOttNotificationDialog fragment = new RegisterAddressOrOttNotificationDialog();
                    fragment.show(getFragmentManager(), "RegisterAddressOrOttNotificationDialog");
                }
            }
        } else {
            super.handleCommandResult(callId, b);
        }
    }

    @Override
    public Header getHeader() {
        return header;
    }

    /**
     * Creates the Fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.register_address_fragment, null);
        ButterKnife.bind(this, rootView);

        header.setLeftButtonVisible(true);
        header.setRightButtonVisible(true);


        TextView info = (TextView) rootView.findViewById(R.id.register_address_info);
        LinearLayout itemLayout = (LinearLayout) rootView.findViewById(R.id.register_address_items_layout);

        // The rows are separate layouts with no RadioGroup, so exclusivity is done by hand. When a
        // button becomes checked, every other button is unchecked and its index is stored. For
        // example, with three rows, tapping the second sets selectedIndex to 1 and unchecks rows 0
        // and 2. Those uncheck calls come back here with isChecked false and do nothing, so the
        // loop does not recurse.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int i = 0;
                    for (RadioButton rb: addressRadioButtons) {
                        if (!rb.equals(buttonView)) {
                            rb.setChecked(false);
                        } else {
                            selectedIndex = i;
                        }
                        i++;
                    }
                }
            }
        };

        addressRadioButtons = new ArrayList<>();
        Bundle b = getArguments();

        ArrayList<CRMContractType> arrayList;

        // With no arguments, or with neither response key present, the list stays empty and no
        // rows are built.
        contracts = new ArrayList<>();
        if (b != null) {

            if (b.containsKey("authByMtidResp")) {

                PaymentModeAuthByMTIDResponse res = b.getParcelable("authByMtidResp");
                arrayList = new ArrayList<>(res.contract);
                contracts = arrayList;

            } else if (b.containsKey("authByTokenResp")) {

                PaymentModeAuthByTokenResponse res = b.getParcelable("authByTokenResp");
                arrayList = new ArrayList<>(res.contract);
                contracts = arrayList;

            }

        }

        int i = 0;

        // A different info text is shown when exactly one contract is offered.
        if (contracts.size() == 1) {
            info.setText(R.string.tv_acc_to_register);
        }

        for (CRMContractType item: contracts) {

            // A 1 dp black separator goes between rows, so none appears before the first row.
            if (i>0){
                View separator = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, UIHelper.convertDpToPx(getActivity(), 1.0f));
                separator.setLayoutParams(params);
                separator.setBackgroundColor(Color.BLACK);
                itemLayout.addView(separator);
            }

            View item_layout = inflater.inflate(R.layout.address_layout, null);
            TextView addressTextView = (TextView) item_layout.findViewById(R.id.address_address);
            addressTextView.setText(item.installationAddress);

            TextView address_name = (TextView) item_layout.findViewById(R.id.address_name);
            address_name.setText(item.fullName);

            TextView address_note = (TextView) item_layout.findViewById(R.id.address_note);
            address_note.setText(item.serviceName);

            RadioButton address_isChecked = (RadioButton) item_layout.findViewById(R.id.address_ischecked);

            // Tapping anywhere on the row checks its radio button, which then runs the shared
            // exclusivity listener.
            item_layout.setOnClickListener(new RadioCheckClickListener(address_isChecked));

            address_isChecked.setOnCheckedChangeListener(onCheckedChangeListener);
            addressRadioButtons.add(address_isChecked);

            itemLayout.addView(item_layout);

            ++i;
        }

        // The saved index is restored after the rows are built; onResume then checks that row.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("selected");
        }

        userPersister = UserPersisterHelper.getInstance();

        Button registerButton = (Button) rootView.findViewById(R.id.register_address_ok_button);

        registerButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // Guards the empty list: with no contracts selectedIndex is 0, 0 is not below size
                // 0, and the click does nothing.
                if (selectedIndex >= contracts.size()) {
                    return;
                }

                /* Show progress */
                showProgressDialog();

                CRMContractType selectedContract = contracts.get(selectedIndex);
                // The request carries the selected contract's mtid, service type, service ID and
                // netServNr, together with the stored user name.
                PostPaymentData selectedData = new PostPaymentData(selectedContract.mtid, selectedContract.serviceType, selectedContract.serviceID, selectedContract.netServNr);
                PaymentModeForAddressCommand.setMode(receiver, getActivity(),userPersister.getUserName(), selectedData);

            }
        });

        header.setTitle(R.string.tvgo_account);
        return  rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking the stored row here runs the shared listener, which unchecks the others; an
        // out-of-range index, as with an empty list, leaves every row unchecked.
        if (selectedIndex >= 0 && selectedIndex < addressRadioButtons.size()) {
            addressRadioButtons.get(selectedIndex).setChecked(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selected", selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected CharSequence getProgressTitle()
    {
        return getActivity().getString(R.string.connect_in_progress);
    }

    /**
     * Static, so it holds only its radio button and not the fragment.
     */
    private static final class RadioCheckClickListener implements View.OnClickListener {
        private final RadioButton radioButton;

        public RadioCheckClickListener(RadioButton button) {
            this.radioButton = button;
        }

        @Override
        public void onClick(View v) {
            radioButton.setChecked(true);
        }
    }

}
