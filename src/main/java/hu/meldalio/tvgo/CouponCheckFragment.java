/*
 * A voucher-check screen. The user types a code, and the check button sends CheckVoucherCommand
 * with that code and the stored user name. The response fills an info panel. The voucher field
 * holds the last response, and updateVoucherInfo is the one place that redraws the panel from it,
 * so each path that changes voucher calls it right afterwards. Each check clears the panel first;
 * an empty code or a failed check shows the input error frame instead. onCreateView builds
 * everything through initViews, and onActivityCreated later sets the label typefaces.
 */
package hu.meldalio.tvgo;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.regportal.command.CheckVoucherCommand;
import hu.meldalio.moziarena.regportal.entity.CheckVoucherResponse;
import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.FontHelper;
import hu.meldalio.tvgo.widget.Header;

public class CouponCheckFragment extends DynamicClientFragment {

    private Header header;

    private EditText codeInput;
    private TextView codeValueView;
    private TextView usageView;
    private TextView linkView;
    private TextView validView;
    private TextView moreInfoView;
    private Button checkButton;
    private Button redeemButton;
    private LinearLayout infoLayout;
    private View inputErrorLayout;
    private TextView inputErrorView;
    
    /**
     * Assigned at the end of initViews; only the check button's click handler reads it, after the
     * views exist.
     */
    private UserPersisterHelper userPersister;

    /**
     * The last successful CheckVoucherResponse; null hides the info panel.
     */
    private CheckVoucherResponse voucher;

    private void initViews(ViewGroup container){
        // Stored in the base class field so onCreateView can return it and
        // DynamicClientFragment.onActivityCreated can set its background.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.coupon_check_fragment, container, false);
        header = (Header) rootView.findViewById(R.id.coupon_check_header);
        header.setTitle("Kupon oldal");

        codeInput = (EditText) rootView.findViewById(R.id.coupon_check_input);
        codeValueView = (TextView) rootView.findViewById(R.id.coupon_check_coupon_code_value);
        usageView = (TextView) rootView.findViewById(R.id.coupon_check_usage);
        linkView = (TextView) rootView.findViewById(R.id.coupon_check_link);
        linkView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.setText(R.string.click_to_access_movies_available_for_voucher);
        validView = (TextView) rootView.findViewById(R.id.coupon_check_valid_value);
        moreInfoView = (TextView) rootView.findViewById(R.id.coupon_check_more_info_value);

        checkButton = (Button) rootView.findViewById(R.id.coupon_check_button_check);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String voucherCode = codeInput.getText().toString();

                // The old result is cleared before validation, so a stale voucher never shows next
                // to a new code, even when the input is empty.
                voucher = null;
                updateVoucherInfo();

                if (!TextUtils.isEmpty(voucherCode)) {
                    showProgressDialog();
                    hideInputError();
                    CheckVoucherCommand.checkVoucher(receiver, getActivity(), codeInput.getText().toString(), userPersister.getUserName());
                } else {
                    showInputError();
                }
            }
        });

        redeemButton = (Button) rootView.findViewById(R.id.coupon_check_redeem_coupon_button);
        infoLayout = ((LinearLayout) rootView.findViewById(R.id.coupon_check_coupon_info_layout));
        // Stays hidden until a voucher response arrives.
        infoLayout.setVisibility(View.GONE);

        inputErrorLayout = rootView.findViewById(R.id.coupon_check_input_error_layout);
        inputErrorView = (TextView) rootView.findViewById(R.id.coupon_check_input_error);
        // Needs inputErrorLayout and inputErrorView, which are looked up just above.
        hideInputError();
        userPersister = UserPersisterHelper.getInstance();
    }

    private void hideInputError() {
        inputErrorView.setVisibility(View.INVISIBLE);
        // Resource id 0 removes the error background.
        inputErrorLayout.setBackgroundResource(0);
    }

    private void showInputError() {
        inputErrorView.setVisibility(View.VISIBLE);
        inputErrorLayout.setBackgroundResource(R.drawable.text_input_error_tp_background);
        // The frame's padding is 5 dp, converted to pixels by UIHelper.convertDpToPx.
        int padding = UIHelper.convertDpToPx(getActivity(), 5);
        inputErrorLayout.setPadding(padding, padding, padding, padding);
        rootView.requestLayout();
    }

    /**
     * Called from onActivityCreated, when rootView already holds the inflated layout.
     */
    private void applyTypefaces(){
        ((TextView)rootView.findViewById(R.id.coupon_check_coupon_input_label)).setTypeface(FontHelper.labelTypeface);
        ((TextView)rootView.findViewById(R.id.coupon_check_coupon_code)).setTypeface(FontHelper.labelTypeface);
        ((TextView)rootView.findViewById(R.id.coupon_check_more_info_label)).setTypeface(FontHelper.labelTypeface);
        ((TextView)rootView.findViewById(R.id.coupon_check_usage_label)).setTypeface(FontHelper.labelTypeface);
        ((TextView)rootView.findViewById(R.id.coupon_check_valid_label)).setTypeface(FontHelper.labelTypeface);
    }

    private void updateVoucherInfo(){
        if (voucher != null){
            infoLayout.setVisibility(View.VISIBLE);
            // The code shown is the input field's current text, not a value from the response.
            codeValueView.setText(codeInput.getText().toString());
            ActivityRouter.bindText(voucher.voucherUsability, usageView);

            // without a contents link the redeem button is offered instead of the movie list
            if (TextUtils.isEmpty(voucher.voucherContentsLink)){
                linkView.setVisibility(View.GONE);
                linkView.setOnClickListener(null);
                redeemButton.setVisibility(View.VISIBLE);
            } else {
                linkView.setVisibility(View.VISIBLE);
                linkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads voucher when clicked, so it opens the link of the voucher shown at
                        // that moment.
                        openList(voucher.voucherContentsLink, "Kuponnal elérhető filmek", MovieTypeListActivity.class);
                    }
                });
                redeemButton.setVisibility(View.GONE);
            }
            ActivityRouter.bindText(voucher.voucherValidity, validView);
            ActivityRouter.bindText(voucher.voucherDetails, moreInfoView);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragmentName(){
        return "CouponCheckFragment";
    }

    /**
     * For the voucher check, this stops the progress dialog, marks the input and hides the panel.
     * Every error, this one included, then goes to the base handler.
     */
    @Override
    public void showCommandError(int error, Bundle b){
        String command = b.getString("command");
        if ("CheckVoucherCommand".equals(command)){
            hideProgressDialog();
            showInputError();
            voucher = null;
            updateVoucherInfo();
        }
        super.showCommandError(error,b);
    }

    @Override
    public void handleCommandResult(int error, Bundle b){
        String command = b.getString("command");
        if ("CheckVoucherCommand".equals(command)){
            hideProgressDialog();
            // If the bundle has no "result" parcel, voucher becomes null and the panel is hidden.
            voucher = b.getParcelable("result");
            updateVoucherInfo();
        } else {
            // Results of other commands go to the base handler.
            super.handleCommandResult(error, b);
        }
    }

    @Override
    public Header getHeader(){
        return header;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        applyTypefaces();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        initViews(container);
        return rootView;
    }

    @Override
    protected CharSequence getProgressTitle() {
        return "Kupon ellenőrzése folyamatban";
    }
}
