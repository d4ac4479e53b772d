/*
 * Collects the form fields, checks the e-mail and a non-blank message, then sends everything
 * through the injected WriteToUsApi. The API's result stream is observed for the view's lifetime
 * and passed to WriteToUsCallback, which answers through onWriteToUsSuccess or onError. Both the
 * view fields and the injected pair must be set before send runs.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.Observer;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.WriteToUsCallback;
import hu.meldalio.tvgo.api.repository.WriteToUsApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.GuiUtils;

import ixraRa.swagger.client.model.WriteToUsResponse;

/**
 * The contact form: name, e-mail, phone, topic and message go to the account server. The e-mail
 * and the message are checked before sending.
 */
public class WriteToUsFragment extends BaseFragment implements WriteToUsCallback.WriteToUsListener {

	private EditText nameBox;
	private EditText emailBox;
	private EditText phoneBox;
	private Spinner topicSpinner;
	private EditText messageBox;
	private MessageLayout messageLayout;

	/**
	 * Turns each result of writeToUsService into a call of onWriteToUsSuccess or onError here.
	 */
	@Inject
	WriteToUsCallback writeToUsPresenter;

	@Inject
	WriteToUsApi writeToUsService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_write_to_us, container, false);
		nameBox = view.findViewById(R.id.write_to_us_name_box);
		emailBox = view.findViewById(R.id.write_to_us_email_box);
		phoneBox = view.findViewById(R.id.write_to_us_phone_box);
		topicSpinner = view.findViewById(R.id.write_to_us_topic);
		messageBox = view.findViewById(R.id.write_to_us_message_box);
		messageLayout = view.findViewById(R.id.write_to_us_message_layout);
		// A tap runs the checks and sends the form only if they pass.
		view.findViewById(R.id.write_to_us_send_button).setOnClickListener(v -> send());

		// Bound to the view's lifecycle, so results stop arriving once the view is gone.
		writeToUsService.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<WriteToUsResponse>>() {
			@Override
			public void onChanged(ApiResult<WriteToUsResponse> result) {
				writeToUsPresenter.handleResult(result);
			}
		});
		return view;
	}

	@Override
	protected void onReady() {
		AndroidSupportInjection.inject(this);
	}

	void send() {
		// The previous notice is hidden first, so only the outcome of this attempt is shown.
		messageLayout.setVisibility(View.GONE);
		if (!GuiUtils.checkEmail(getActivity(), emailBox, messageLayout, true)) {
			return;
		}
		// A message of only spaces trims to empty and is refused, but the name and phone are sent
		// as typed and may be empty.
		String message = messageBox.getText().toString().trim();
		if (TextUtils.isEmpty(message)) {
			messageLayout.showError(R.string.write_to_us_message_required);
			return;
		}
		// passed on by position to RequestFactory.createWriteToUsRequest(name, email, topic, mtid, phone, note)
		writeToUsService.writeToUs(nameBox.getText().toString(), emailBox.getText().toString(),
				String.valueOf(topicSpinner.getSelectedItem()), null, phoneBox.getText().toString(), message);
	}

	@Override
	public void onWriteToUsSuccess() {
		// Only the message is cleared; name, e-mail, phone and topic stay filled for a further
		// message.
		messageBox.setText(null);
		messageLayout.showSuccess(R.string.write_to_us_sent);
	}

	@Override
	public void onError(ApiError error) {
		// On failure every field keeps its text, so the user can send again.
		messageLayout.showError(error.getUserMessage());
	}

	@Override
	public String getScreenName() {
		return "WriteToUs";
	}
}
