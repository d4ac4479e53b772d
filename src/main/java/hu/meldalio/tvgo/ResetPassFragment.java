/*
 * Drives a password-reset screen from a token passed in the fragment arguments. On creation it
 * shows a saved result if there is one; otherwise it sends the token for checking and parses the
 * same token string into query pairs for the later submit. When the check returns, its HTML
 * decides the path. If the page has a form, the names of its password inputs are stored and the
 * input layout is shown, after a logout when a user session is active. Otherwise the page's
 * paragraph text is shown as the result. The submit sends the typed password with the stored pairs
 * and field names.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.command.LogoutCommand;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.sso.command.CheckPassResetTokenCommand;
import hu.meldalio.tvgo.sso.command.PassResetCommand;
import hu.meldalio.tvgo.sso.entity.ResponseWrapper;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.util.PasswordFieldController;
import hu.meldalio.tvgo.widget.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResetPassFragment extends DynamicClientFragment {
    @BindView(R.id.reset_pass_finish_button)
    Button finishButton;

    @BindView(R.id.pass_add_pass_box)
    EditText passBox;

    @BindView(R.id.pass_add_pass_box_error)
    TextView passError;

    @BindView(R.id.pass_add_pass_info)
    TextView passHint;

    @BindView(R.id.reset_pass_result_text)
    TextView resultText;

    @BindView(R.id.reset_pass_input_layout)
    View inputLayout;

    /**
     * Progress title text, set just before each request so that getProgressTitle reports the step
     * in progress.
     */
    private String statusText;
    private Header header;
    /**
     * Raw token string from the arguments; it is both sent for checking and parsed by
     * parseQueryParams.
     */
    private String resetToken;
    PasswordFieldController passValidator;
	/**
	 * Names of the password inputs found in the form returned by the token check, passed on with
	 * the new password.
	 */
	ArrayList<String> passwordFieldNames;
    List<Pair<String, String>> queryParams;
	/**
	 * Stays null unless the host activity implements the logout listener.
	 */
	private MyProfileFragment.LogoutListener profileCallback;

    /**
     * Splits on '&' and URL-decodes each side of the first '='. For example "token=a%20b&x" gives
     * ("token","a b") and ("x",""). URLDecoder also turns '+' into a space.
     */
    public static List<Pair<String, String>> parseQueryParams(final String query) throws UnsupportedEncodingException
	{
		final List<Pair<String, String>> params = new ArrayList<>();
		final String[] pairs = query.split("&");
		for (final String pair : pairs) {
			final int idx = pair.indexOf('=');
			// The key is decoded only when '=' comes after at least one character. A pair with no
			// '=', or one starting with '=', is kept whole and undecoded as the key, with an empty
			// value.
			final String key = 0 < idx ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
			final String value = 0 < idx && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : "";
			params.add(new Pair(key, value));
		}
		return params;
	}

    /**
     * The result arrives later through handleCommandResult or showCommandError on the shared
     * receiver.
     */
    private void checkResetToken(String token) {
        statusText = "Ellenőrzés folyamatban";
        showProgressDialog();
        CheckPassResetTokenCommand.checkToken(token, receiver, getActivity());
    }

    /**
     * Switches the screen to its final state: the result text and finish button are shown and the
     * password inputs are hidden.
     */
    private void showResult(String result){
        resultText.setText(result);
        finishButton.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

	private void submitNewPassword()
	{
		statusText = "Jelszó beállítás";
        setProgressVisible(true);
		// Needs queryParams from onCreateView and passwordFieldNames from a token check that found
		// a form.
		PassResetCommand.resetPass(passBox.getText().toString(), queryParams, passwordFieldNames, receiver, getActivity());
	}

    @Override
    public String getFragmentName() {
        return "ResetPassFragment";
    }

    private String getStatusText() {
        return statusText;
    }

    private void showInputLayout() {
        inputLayout.setVisibility(View.VISIBLE);
    }

	private void onLogoutDone()
	{
		profileCallback.onLogout();
	}

    @Override
    public void showCommandError(int requestId, Bundle params) {
        hideProgressDialog();
		String cmd = params.getString("command");
		if ("CheckPassResetTokenCommand".equals(cmd) || "PassResetCommand".equals(cmd))
		{
	        showResult(buildErrorMessage(getActivity(), requestId, params));
		}
    }

    @Override
	public void handleCommandResult(final int requestId, final Bundle params)
	{
		hideProgressDialog();
		String text = "";
		String cmd = params.getString("command");
		if ("CheckPassResetTokenCommand".equals(cmd))
		{
			ResponseWrapper response = (ResponseWrapper) params.get("result");
			if (response == null)
				return;

			// The check response is HTML; whether it contains a form decides between showing the
			// input layout and showing a message.
			Document doc = org.jsoup.Jsoup.parse(response.response);
			Elements form = doc.getElementsByTag("form");
			List children = new ArrayList();
			if (!form.isEmpty())
			{
				//megjelenitjuk az urlapot, majd ha sikerul elinditjuk rajta a submit-et
				Elements passwords = doc.getElementsByAttributeValue("type", "password");
				// Cleared rather than recreated, so a repeated check replaces the names instead of
				// appending to them.
				if (null == passwordFieldNames)
					passwordFieldNames = new ArrayList<>();
				else
					passwordFieldNames.clear();
				for (Element passInput : passwords)
					passwordFieldNames.add(passInput.attr("name"));

				//be kell jelentkezni a tokennel, kilepunk a fiokbol
				if (UserPersisterHelper.getInstance().isUserSession())
				{
					LogoutCommand.logout(receiver, getActivity());
					return;
				}

				showInputLayout();
				return;
			}
			// Only direct paragraph children of body are used, joined with no separator, e.g.
			// "Done." and "Log in." become "Done.Log in.".
			Elements body = doc.select("body>p");
			for (Element paragraph : body)
				children.add(paragraph.text());
			text = "";
			for (String part : (List<String>)children)
				text += part;
		}
		else if ("LogoutCommand".equals(cmd))
		{
			//tovabblepunk az urlapot
			onLogoutDone();
			// Finishes the token-check path that was paused for the logout: the activity is
			// notified and the password inputs are shown.
			showInputLayout();
			return;

		}
		else if ("PassResetCommand".equals(cmd))
		{
			ResponseWrapper resetResponse = (ResponseWrapper) params.get("result");
			// The success page is reduced to its top-level paragraph text the same way as in the
			// token-check branch.
			Document resetDoc = org.jsoup.Jsoup.parse(resetResponse.response);
			Elements resetParagraphs = resetDoc.select("body>p");
			List resetTexts = new ArrayList();
			for (Element resetParagraph : resetParagraphs)
				resetTexts.add(resetParagraph.text());
			text = "";
			for (String resetPart : (List<String>)resetTexts)
				text += resetPart;
		}
		else
		{
			// Results from any other command leave the screen unchanged.
			return;
		}
		showResult(text);
	}

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Repeats the header setup from onCreateView once the activity exists.
        header.setLeftButtonVisible(false);
        header.setRightButtonVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reset_pass_fragment, container, false);
        ButterKnife.bind(this, v);

        Bundle extras = getArguments();
        if (null != extras)
            resetToken = extras.getString("rese_pass_params");

        rootView = v;

        header = (Header) v.findViewById(R.id.reset_pass_header);
        header.setLeftButtonVisible(false);
        header.setRightButtonVisible(false);
        header.setTitle("Új jelszó megadása");

        ImageView checkIcon = (ImageView) rootView.findViewById(R.id.pass_add_pass_check_icon);
        CheckBox passShowCheckbox = (CheckBox) rootView.findViewById(R.id.pass_add_show_pass_chckb);
        // Validates the password box and drives the show-password checkbox, check icon, error and
        // hint views.
        passValidator = new PasswordFieldController(getActivity(), passBox, passShowCheckbox, checkIcon, passError, passHint);

        if (getActivity() instanceof MyProfileFragment.LogoutListener)
        profileCallback = (MyProfileFragment.LogoutListener)getActivity();

        Button resetPassSendButton = (Button)rootView.findViewById(R.id.reset_pass_send_button);
        resetPassSendButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                BackgroundHelper.clearErrors(getActivity(), passBox, null, passError, null, passHint);
                // An invalid password sends nothing; the validator's own views report the problem.
                if (passValidator.isValid())
                {
                    submitNewPassword();
                    return;
                }
            }
        });
        finishButton.setOnClickListener(new BackClickListener(getActivity()));

        String result = null;
        if (null != savedInstanceState)
            result = savedInstanceState.getString("pass_reset_result");

        // A result saved before recreation is shown again without a second token check. An empty
        // saved result, as when the inputs were visible, triggers a new check.
        if (TextUtils.isEmpty(result))
        {
            if (!TextUtils.isEmpty(resetToken))
            {
                checkResetToken(resetToken);
                try {
                    // A parse failure is only printed, which leaves queryParams null.
                    queryParams = parseQueryParams(resetToken);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return v;
            }
            // Without a token, or with an empty one, the screen goes straight to the missing-token
            // message.
            result = getActivity().getString(R.string.continue_reg_error_missing_token);
        }

        showResult(result);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saved so that onCreateView can restore the final message after recreation.
        outState.putString("pass_reset_result", resultText.getText().toString());
        super.onSaveInstanceState(outState);
    }

    public String getStatusMessage() {
        return getStatusText();
    }

    @Override
    public CharSequence getProgressTitle() {
        return getStatusMessage();
    }
}
