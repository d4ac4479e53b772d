/*
 * Lets the user submit either a token or a nine-digit identifier with a password, in two
 * collapsible sections where opening one closes the other. Each OK button checks its input locally
 * and shows an inline error on failure. On success it shows the progress dialog and starts a
 * command with the stored user name and the shared receiver. The outcome is matched by command
 * name: handleCommandResult opens RegisterAddressFragment with the response when it carries a
 * non-empty contract, and otherwise shows a warning dialog. showCommandError turns known server
 * error codes into localized messages, and both local and server failures are reported as
 * payment-error analytics events.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.regportal.command.PaymentModeAuthByMTIDCommand;
import hu.meldalio.moziarena.regportal.command.PaymentModeAuthByTokenCommand;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByMTIDResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByTokenResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.HelpLinkClickListener;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.widget.Header;

public class RegisterTokenFragment extends DynamicClientFragment {

    /**
     * Set in onCreateView and read inside the click listeners, where the stored user name is
     * passed to both commands.
     */
    private UserPersisterHelper userPersister;

    /**
     * Arrow images of the two section titles, found inside the title views rather than bound by
     * annotation; they switch between the less and more drawables as the sections open and close.
     */
    private ImageView tvArrowIcon, mtIdArrowIcon;

    @BindView(R.id.register_token_tv_info)
    View tvContent;

    @BindView(R.id.register_token_mtid_info)
    View mtIdContent;

    @BindView(R.id.register_token_tv_token)
    EditText tvToken;

    @BindView(R.id.register_token_mtid)
    EditText mtId;

    @BindView(R.id.register_token_mtid_pass)
    EditText mtIdPass;

    @BindView(R.id.register_token_tv_error)
    TextView tvError;

    @BindView(R.id.register_token_mtid_error)
    TextView mtidError;

    @BindView(R.id.register_token_header)
    Header header;

    /**
     * Validation failures found on the device are tagged with the type "local", unlike server
     * failures, which use "server".
     */
    private void logError(String message) {
        logPaymentError(message, "local");
    }

    /**
     * Only tracks when analytics is enabled; the error code is always "-" because local failures
     * have no server code.
     */
    private void logPaymentError(String message, String type) {
        if (AnalyticsTracker.isEnabled()) {
            AnalyticsParams params = AnalyticsParams.create()
                    .put(AnalyticsParams.ParamKey.ERROR_CODE, "-")
                    .put(AnalyticsParams.ParamKey.ERROR_TEXT, message)
                    .put(AnalyticsParams.ParamKey.TYPE, type);
            AnalyticsTracker.trackEvent(AnalyticsEvents.DataEvent.PAYMENT_ERROR, params);
        }
    }
    /**
     * Used when a command succeeds but returns no contract. The dialog targets this fragment with
     * request code 0, and the same warning text is logged as a server-type payment error.
     */
    private void showNoTvAddressDialog() {
        AlertDialogFragment adf = AlertDialogFragment.newInstance(getActivity().getString(R.string.no_tv_address_warn), null, false, false, true);
        adf.setTargetFragment(RegisterTokenFragment.this, 0);
        adf.show(getFragmentManager(), "noTvDialog");

        logPaymentError(getActivity().getString(R.string.no_tv_address_warn), "server");
    }

    @Override
    public String getFragmentName() {
        return "RegisterTokenFragment";
    }

    /**
     * Dispatches on the "command" name in args. Both registration commands get a dialog, and any
     * other command falls back to the superclass.
     */
    @Override
    public void showCommandError(int requestCode, Bundle args) {
        String cmd = args.getString("command");

        hideProgressDialog();

        // A missing code becomes the text "null", so the contains checks below never see null and
        // the fallback dialog reads, for example, "msg [null]".
        String errorcode = args.getString("errorcode");
        if(errorcode == null) errorcode = "null";

        String msg = args.getString("msg");

        AlertDialogFragment dialogFragment;

        // Codes are matched by substring, not equality: "E163" counts as 163, and "10001" also
        // matches as a plain code. The first matching branch wins.
        if ("PaymentModeAuthByMTIDCommand".equals(cmd)) {

            // 163 means the identifier and password were rejected; anything that matches none of
            // the known codes shows the server message with the code appended in brackets.
            if (errorcode.contains("163")) {
                msg = getActivity().getString(R.string.register_token_invalid_user_data);
                dialogFragment = AlertDialogFragment.newInstance(msg, null, false, false);
            } else if (errorcode.contains("1014") || errorcode.contains("10001")) {
                msg = getActivity().getString(R.string.mtid_already_registered_error);
                dialogFragment = AlertDialogFragment.newInstance(msg, null, false, false);
            } else
                dialogFragment = AlertDialogFragment.newInstance(msg + " ["+errorcode+"]", null, false, false);

            // All dialogs here use the tag "dialog", for both command branches.
            dialogFragment.show(getFragmentManager(), "dialog");
        } else if ("PaymentModeAuthByTokenCommand".equals(cmd)) {

            // 516, 517 and 518 all map to the invalid-token message; 1014 or 10001 map to the
            // already-registered message.
            if (errorcode.contains("516") || errorcode.contains("517") || errorcode.contains("518")) {
                msg = getActivity().getString(R.string.register_token_invalid_token);
                dialogFragment = AlertDialogFragment.newInstance(msg, null, false, false);
            } else if (errorcode.contains("1014") || errorcode.contains("10001")) {
                msg = getActivity().getString(R.string.token_already_registered_error);
                dialogFragment = AlertDialogFragment.newInstance(msg, null, false, false);
            } else
                dialogFragment = AlertDialogFragment.newInstance(msg + " ["+errorcode+"]", null, false, false);

            // Shows whichever of the three token dialogs was chosen above.
            dialogFragment.show(getFragmentManager(), "dialog");
        } else {
            super.showCommandError(requestCode, args);
        }

        // Runs for every command, including those passed to the superclass. For the two
        // registration commands, msg is the localized text that was shown; for others it stays the
        // raw server message.
        AnalyticsParams params = AnalyticsParams.create()
                .put(AnalyticsParams.ParamKey.ERROR_CODE, errorcode)
                .put(AnalyticsParams.ParamKey.TYPE, "server")
                .put(AnalyticsParams.ParamKey.ERROR_TEXT, msg);
        AnalyticsTracker.trackEvent(AnalyticsEvents.DataEvent.PAYMENT_ERROR, params);
    }

    /**
     * Hides the progress dialog first, then routes by command name; unknown commands go to the
     * superclass.
     */
    @Override
    public void handleCommandResult(int requestCode, Bundle args) {
        String cmd = args.getString("command");
        hideProgressDialog();
        if ("PaymentModeAuthByMTIDCommand".equals(cmd)) {
            Parcelable resp = args.getParcelable("result");
            // A null response, a null contract or an empty contract all count as "no address" and
            // stop here with the warning dialog.
            if (resp == null || ((PaymentModeAuthByMTIDResponse) resp).contract == null || ((PaymentModeAuthByMTIDResponse) resp).contract.isEmpty()) {
                showNoTvAddressDialog();
                return;
            }

            // The next screen receives the whole response under a key that tells it which path was
            // used: "authByMtidResp" here, "authByTokenResp" in the token branch.
            RegisterAddressFragment raf = new RegisterAddressFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("authByMtidResp", resp);
            raf.setArguments(bundle);

            navigator.showFragment(raf);

		} else if ("PaymentModeAuthByTokenCommand".equals(cmd)) {
            Parcelable resp = args.getParcelable("result");
            // Same contract check as the identifier branch, but the response is cast to the token
            // response type.
            if (resp == null || ((PaymentModeAuthByTokenResponse) resp).contract == null || ((PaymentModeAuthByTokenResponse) resp).contract.isEmpty()) {
                showNoTvAddressDialog();
                return;
            }

            RegisterAddressFragment raf = new RegisterAddressFragment();
            Bundle bundle = new Bundle();

            // RegisterAddressFragment reads this key instead of "authByMtidResp", so the two
            // responses must keep their separate keys.
            bundle.putParcelable("authByTokenResp", resp);
            raf.setArguments(bundle);

            navigator.showFragment(raf);
        } else {
            super.handleCommandResult(requestCode, args);
        }
    }

    @Override
    public Header getHeader() {
        return header;
    }

    /**
     * The right header button is hidden after the activity exists, which is later than
     * onCreateView, where the header title is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header.setRightButtonVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and stored in the inherited rootView field.
        rootView = inflater.inflate(R.layout.register_token_fragment, null);
        // Binding must happen before any use of header or the input fields, which are null until
        // bound.
        ButterKnife.bind(this, rootView);
        header.setTitle(R.string.tvgo_account);

        // Each section title is an included dropdown layout, so the title text and arrow are
        // looked up inside that view by shared ids.
        View tvNumberTitle = rootView.findViewById(R.id.register_token_tv_title);
        TextView title = (TextView) tvNumberTitle.findViewById(R.id.dropdown_layout_title_text);
        title.setText(R.string.reg_token_tv);

        View mtidNumberTitle = rootView.findViewById(R.id.register_token_mtid_title);
        title = (TextView) mtidNumberTitle.findViewById(R.id.dropdown_layout_title_text);
        title.setText(R.string.reg_token_mtid);

        this.tvArrowIcon = (ImageView) tvNumberTitle.findViewById(R.id.dropdown_layout_title_img);
        this.mtIdArrowIcon = (ImageView) mtidNumberTitle.findViewById(R.id.dropdown_layout_title_img);

        final Button tvOk = (Button) rootView.findViewById(R.id.register_token_tv_ok);
        Button mtidOk = (Button) rootView.findViewById(R.id.register_token_mtid_ok);

        // The user persister is fetched before the listeners can run, because they read the user
        // name from it.
        userPersister = UserPersisterHelper.getInstance();

        // Validates the identifier in two ordered steps, where the second runs only if the first
        // passed. An empty field shows "required"; otherwise the value must be exactly 9 digits,
        // so "12345678" or "12345678a" show the rules message while "123456789" passes. The
        // password is sent without any check.
        mtidOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackCachedEvent(AnalyticsEvents.ActionEvent.MT_CONNECT);

                String mtId = RegisterTokenFragment.this.mtId.getText().toString();
                String mtIdPass = RegisterTokenFragment.this.mtIdPass.getText().toString();

                // Earlier error styling and text are cleared first, so a corrected input does not
                // keep showing an old error.
                BackgroundHelper.clearError(RegisterTokenFragment.this.mtId, RegisterTokenFragment.this.mtidError);
                RegisterTokenFragment.this.mtidError.setVisibility(View.INVISIBLE);

                boolean input_ok = true;

                if (mtId.length() == 0) {
                    BackgroundHelper.setState(RegisterTokenFragment.this.mtId, BackgroundHelper.BackgroundState.ERROR);
                    input_ok = false;
                    mtidError.setText(R.string.mtid_required);
                    logError(RegisterTokenFragment.this.mtidError.getText().toString());
                    RegisterTokenFragment.this.mtidError.setVisibility(View.VISIBLE);
                }

                // The input_ok guard keeps an empty value from also setting the rules message,
                // which would overwrite "required".
                if (input_ok && (mtId.length() != 9 || !TextUtils.isDigitsOnly(mtId))) {
                    BackgroundHelper.setState(RegisterTokenFragment.this.mtId, BackgroundHelper.BackgroundState.ERROR);
                    input_ok = false;
                    RegisterTokenFragment.this.mtidError.setText(R.string.mtid_rules);
                    logError(RegisterTokenFragment.this.mtidError.getText().toString());
                    RegisterTokenFragment.this.mtidError.setVisibility(View.VISIBLE);
                }

                if (input_ok) {
                    showProgressDialog();
                    // The outcome comes back by command name into handleCommandResult or
                    // showCommandError, which hide the progress dialog.
                    PaymentModeAuthByMTIDCommand.registerMTID(getActivity(), receiver, userPersister.getUserName(), mtId, mtIdPass);
                }

            }
        });

        // The token only has to be non-empty; any text is sent to the server, and invalid tokens
        // are reported back as error codes 516 to 518.
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackCachedEvent(AnalyticsEvents.ActionEvent.TV_CONNECT);

                BackgroundHelper.clearError(RegisterTokenFragment.this.tvToken, RegisterTokenFragment.this.tvError);
                RegisterTokenFragment.this.tvError.setVisibility(View.INVISIBLE);

                String token = RegisterTokenFragment.this.tvToken.getText().toString();
                if (token.length() > 0) {
                    showProgressDialog();
                    PaymentModeAuthByTokenCommand.getContract(receiver, getActivity(), userPersister.getUserName(), token);
                } else {
                    BackgroundHelper.setState(RegisterTokenFragment.this.tvToken, BackgroundHelper.BackgroundState.ERROR);
                    tvError.setText(R.string.token_required);
                    logError(RegisterTokenFragment.this.tvError.getText().toString());
                    RegisterTokenFragment.this.tvError.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opening the token section always collapses the identifier section, so at most one
        // section is shown after a title click.
        tvNumberTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterTokenFragment.this.tvArrowIcon.setImageResource(R.drawable.less);
                RegisterTokenFragment.this.tvContent.setVisibility(View.VISIBLE);

                RegisterTokenFragment.this.mtIdArrowIcon.setImageResource(R.drawable.more);
                RegisterTokenFragment.this.mtIdContent.setVisibility(View.GONE);

            }
        });

        // Mirror of the token title listener: opens the identifier section and collapses the token
        // section.
        mtidNumberTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterTokenFragment.this.tvArrowIcon.setImageResource(R.drawable.more);
                RegisterTokenFragment.this.tvContent.setVisibility(View.GONE);

                RegisterTokenFragment.this.mtIdArrowIcon.setImageResource(R.drawable.less);
                RegisterTokenFragment.this.mtIdContent.setVisibility(View.VISIBLE);

            }
        });

        // Both help texts share one listener type, which receives the clicked view.
        TextView wheremyMtid = (TextView) rootView.findViewById(R.id.register_token_where_my_mtid);
        wheremyMtid.setOnClickListener(new HelpLinkClickListener());

        TextView mtidPassForgot = (TextView) rootView.findViewById(R.id.register_token_mtid_pass_forgot);
        mtidPassForgot.setOnClickListener(new HelpLinkClickListener());

        return rootView;
    }

    /**
     * This title is used by the progress dialog for both registration commands.
     */
    @Override
    protected CharSequence getProgressTitle() {
        return getResources().getText(R.string.get_contracts);
    }

}
