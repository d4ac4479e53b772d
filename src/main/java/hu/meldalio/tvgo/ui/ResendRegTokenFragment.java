/*
 * Lets a user ask for a new registration token by email. The email box is prefilled from the
 * "email" argument and checked by GuiUtils when the user sends, and only an address that passes is
 * given to the injected API. Its live result goes to the handler, which reports back through
 * onTokenResent or onError.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.ReSendRegistrationTokenHandler;
import hu.meldalio.tvgo.api.repository.ResendRegistrationTokenApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.GuiUtils;

import javax.inject.Inject;

public class ResendRegTokenFragment extends BaseFragment implements ReSendRegistrationTokenHandler.ReSendTokenListener {

    @BindView(R.id.resend_reg_token_email_box)
    EditText emailBox;
    @BindView(R.id.resend_reg_token_mail_check_icon)
    ImageView mailCheckIcon;
    @BindView(R.id.resend_reg_token_message_layout)
    MessageLayout messageLayout;

    @Inject
    ResendRegistrationTokenApi resendTokenViewModel;
    @Inject
    ReSendRegistrationTokenHandler resendTokenPresenter;

    public ResendRegTokenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resend_reg_token, container, false);
        ButterKnife.bind(this, view);
        GuiUtils.setEmailCheckListener(getActivity(), emailBox, mailCheckIcon);
        // Registered on every view creation, with the view's lifecycle as the owner.
        resendTokenViewModel.getResult().observe(getViewLifecycleOwner(), this::handleResponse);
        Bundle arg = getArguments();
        if (arg != null) {
            // A missing "email" argument leaves the box empty.
            emailBox.setText(arg.getString("email", ""));
        }
        return view;
    }

    private void handleResponse(ApiResult response) {
        resendTokenPresenter.handleResult(response);
    }

    @OnClick
    void onSendButtonClicked() {
        // The previous message is hidden first, so an old error does not stay next to a new
        // attempt.
        messageLayout.setVisibility(View.GONE);
        // The request is sent only when checkEmail returns true for the box contents.
        if (GuiUtils.checkEmail(getActivity(), emailBox, messageLayout, true)) {
            resendTokenViewModel.resendRegistrationToken(emailBox.getText().toString());
        }
    }

    @Override
    public void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onTokenResent() {
        FragmentActivity act = getActivity();
        // The success notification replaces the screen only inside an OverlayActivity; in any
        // other host nothing visible happens.
        if (act instanceof OverlayActivity) {
            ((OverlayActivity) act).replaceWithNotification(getString(R.string.resend_token_title),
                    getString(R.string.resend_token_success), null, R.color.message_success_green);
        }
    }

    @Override
    public String getScreenName() {
        return "ResendRegToken";
    }

    @Override
    public void onError(ApiError error) {
        // Errors are always shown inline, and the entered email stays in the box for another try.
        messageLayout.showError(error.getUserMessage());
    }
}
