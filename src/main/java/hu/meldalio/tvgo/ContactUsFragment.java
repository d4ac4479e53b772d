/*
 * Contact form that validates name, email, subject, message and an optional MTID when the send
 * button is pressed. It then sends SendNoteEmailCommand with all fields, phone included, behind a
 * non-cancelable progress dialog. Any command result or error dismisses the dialog. A successful
 * send shows a thank-you alert and records analytics, while other results and every error fall
 * through to the superclass.
 */
package hu.meldalio.tvgo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.regportal.command.SendNoteEmailCommand;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.HelpLinkClickListener;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.util.FontHelper;
import hu.meldalio.tvgo.widget.Header;

public class ContactUsFragment extends DynamicClientFragment {

    @BindView(R.id.contact_us_header)
    Header   header;
    @BindView(R.id.contact_us_name)
    EditText name;
    @BindView(R.id.contact_us_email)
    EditText email;
    @BindView(R.id.contact_us_phone)
    EditText phone;
    @BindView(R.id.contact_us_message)
    EditText message;
    @BindView(R.id.contact_us_mtid)
    EditText mtid;
    @BindView(R.id.contact_us_name_error)
    TextView nameError;
    @BindView(R.id.contact_us_mail_error)
    TextView emailError;
    @BindView(R.id.contact_us_message_error)
    TextView messageError;
    @BindView(R.id.contact_us_subject)
    Spinner  subjectSpinner;
    @BindView(R.id.contact_us_subject_error)
    TextView subjectError;
    @BindView(R.id.contact_us_mtid_error)
    TextView                mtidError;
    /**
     * Subjects come from the resource array, and position 0 counts as no choice.
     */
    private ArrayAdapter<String> subjectAdapter;
    /**
     * Created on the first send and reused for later ones; it is null until then, so both result
     * paths check it before dismissing.
     */
    private ProgressDialog       progressDialog2;

    @Override public String getFragmentName() {
        return "ContactUsFragment";
    }

    @Override
    public void showCommandError(int i, Bundle bundle) {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        super.showCommandError(i, bundle);
    }

    @Override
    public void handleCommandResult(int i, Bundle bundle) {
        String command = bundle.getString("command");
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }

        // Only this command's result shows the alert; any other command result is left to the
        // superclass.
        if ("SendNoteEmailCommand".equals(command)) {
            // Shows an AlertDialogFragment with the thank-you string as its message and a fixed
            // title text.
            AlertDialogFragment.newInstance(getActivity().getString(R.string.contact_us_thanks), null, false, true,
                                            "\u00dcZENET ELK\u00dcLDVE").show(getFragmentManager(), "dialog");
            AnalyticsTracker.track(AnalyticsCategory.CONTACT_REQUEST, "Yes");
        } else {
            super.handleCommandResult(i, bundle);
        }
    }

    @Override public Header getHeader() {
        return header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // Binding must run before header and the other bound fields are used.
        rootView = inflater.inflate(R.layout.contact_us_fragment, null);
        ButterKnife.bind(this, rootView);
        header.setTitle(R.string.menu_contact_us);
        subjectAdapter = new ArrayAdapter<>(getActivity(), R.layout.contact_subject_item,
                                            getResources().getStringArray(R.array.contact_us_subjects));
        subjectSpinner.setAdapter(subjectAdapter);

        Button sendButton = (Button) rootView.findViewById(R.id.contact_us_send_button);
        TextView textView = (TextView) rootView.findViewById(R.id.contact_us_where_my_mtid);
        textView.setOnClickListener(new HelpLinkClickListener());
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsTracker.track(AnalyticsEvents.ActionEvent.SEND_CONTACT);
                // Every check runs even after one fails, so all errors show at once. valid turns
                // false on any failure, and the request is sent only if none failed.
                boolean valid = true;
                // Old error states are cleared first, so fields fixed since the last attempt no
                // longer show errors.
                BackgroundHelper.clearError(name, nameError);
                BackgroundHelper.clearError(email, emailError);
                BackgroundHelper.clearError(subjectSpinner, subjectError);
                BackgroundHelper.clearError(message, messageError);
                BackgroundHelper.clearError(mtid, mtidError);
                if (TextUtils.isEmpty(name.getText())) {
                    nameError.setVisibility(View.VISIBLE);
                    BackgroundHelper.setState(name, BackgroundHelper.BackgroundState.ERROR);
                    valid = false;
                }
                if (TextUtils.isEmpty(email.getText())) {
                    emailError.setVisibility(View.VISIBLE);
                    BackgroundHelper.setState(email, BackgroundHelper.BackgroundState.ERROR);
                    emailError.setText(getActivity().getString(R.string.contact_email_required));
                    valid = false;
                }
                // Runs even for an empty email; when validateEmail rejects the address, the format
                // message overwrites the required message set just above.
                if (!BackgroundHelper.validateEmail(getActivity(), email, emailError, true)) {
                    emailError.setText(R.string.contact_email_format_error);
                    valid = false;
                }
                // Index 0 of the subject list means nothing was picked.
                if (subjectSpinner.getSelectedItemPosition() == 0) {
                    subjectError.setVisibility(View.VISIBLE);
                    BackgroundHelper.setState(subjectSpinner, BackgroundHelper.BackgroundState.ERROR);
                    valid = false;
                }
                if (TextUtils.isEmpty(message.getText())) {
                    messageError.setVisibility(View.VISIBLE);
                    BackgroundHelper.setState(message, BackgroundHelper.BackgroundState.ERROR);
                    valid = false;
                }
                // an entered MTID must be exactly 9 digits
                if (mtid.length() > 0) {
                    // An empty MTID is allowed. "12345678" fails on its length of 8, "12345678a"
                    // fails on the letter, and "123456789" passes.
                    if (mtid.length() != 9 || !TextUtils.isDigitsOnly(mtid.getText())) {
                        BackgroundHelper.setState(mtid, BackgroundHelper.BackgroundState.ERROR);
                        mtidError.setText(R.string.mtid_rules);
                        mtidError.setVisibility(View.VISIBLE);
                        valid = false;
                    }
                }
                if (valid) {
                    sendContactRequest();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies the secondary typeface to the phone and MTID info text once the view exists.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.contact_us_phone_mtid_info)).setTypeface(FontHelper.secondaryTypeface);
    }

    protected void sendContactRequest() {

        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(getActivity());
            progressDialog2.setTitle(getActivity().getString(R.string.send_progress));
            // Non-cancelable, so the user cannot dismiss it; only a command result or error closes
            // it.
            progressDialog2.setCancelable(false);
            progressDialog2.setMessage(getActivity().getString(R.string.please_wait));
        }
        progressDialog2.show();
        // The subject sent is the selected item's text, never the entry at position 0, since
        // validation rejects that.
        String subject = subjectAdapter.getItem(subjectSpinner.getSelectedItemPosition());
        // Analytics receives the topic and the full message text.
        AnalyticsParams params =
                AnalyticsParams.create().put(AnalyticsParams.ParamKey.TOPIC, subject).put(AnalyticsParams.ParamKey.TEXT, message.getText().toString());
        AnalyticsTracker.track(AnalyticsEvents.DataEventType.CONTACT_DATA, params);

        // Arguments go in the order name, email, subject, message, MTID, phone; the MTID and phone
        // may be empty strings.
        SendNoteEmailCommand.sendNoteEmail(receiver, getActivity(), name.getText()
                .toString(), email.getText().toString(), subject, message.getText().toString(), mtid.getText().toString(),
                                           phone.getText().toString());
    }
}
