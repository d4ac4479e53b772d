/*
 * Forgotten-password screen: the user enters an email, the send button checks it and asks
 * PasswordResetApi for a reset, and each new result from that API's LiveData is passed to
 * PasswordResetHandler. The fragment also implements that handler's listener. On onPasswordReset
 * it logs the event and swaps in a success notification on the host OverlayActivity, and on
 * onError it shows the error message.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.PasswordResetHandler;
import hu.meldalio.tvgo.api.repository.PasswordResetApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.GuiUtils;

import ixraRa.swagger.client.model.PasswordResetResponse;

/**
 * Handles UI for Forgotten password
 */
public class ForgottenPassFragment extends BaseFragment implements PasswordResetHandler.PasswordResetListener {

    @BindView(R.id.forgotten_pass_email_box)
    EditText emailBox;
    @BindView(R.id.forgotten_pass_mail_check_icon)
    ImageView mailCheckIcon;
    @BindView(R.id.forgotten_pass_message_layout)
    MessageLayout messageLayout;

    @Inject
    PasswordResetHandler passwordResetPresenter;

    @Inject
    PasswordResetApi presenter;

    /**
     * Remembers the last result passed on; LiveData sends its current value again to a new
     * observer, for example when the view is recreated, and this reference check stops the same
     * result being handled twice.
     */
    private ApiResult<PasswordResetResponse> lastHandledResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgotten_pass, container, false);
        ButterKnife.bind(this, view);

        GuiUtils.setEmailCheckListener(getActivity(), emailBox, mailCheckIcon);

        // Each new reset result is handed to passwordResetPresenter rather than handled in this
        // fragment.
        presenter.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<PasswordResetResponse>>() {
            @Override
            public void onChanged(ApiResult<PasswordResetResponse> result) {
                if (result == lastHandledResult) {
                    return;
                }
                lastHandledResult = result;
                passwordResetPresenter.handleResult(result);
            }
        });

        return view;
    }

    @Override
    public void onPasswordReset() {
        EventParams params = EventParams.create().
                addParam(EventParam.EMAIL, emailBox.getText().toString());
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.SEND_PW, params);

        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached; the cast needs the host to be an
        // OverlayActivity.
        if (activity != null) {
            ((OverlayActivity)activity).replaceWithNotification(
                    getLocalizedString(R.string.forgotten_pass_title),
                    getLocalizedString(R.string.forgotten_pass_mail_sent_info),
                    null, R.color.message_success_green);
        }
    }

    @Override
    public String getScreenName() {
        return "ForgottenPassFragment";
    }

    @Override
    public void onError(ApiError apiError) {
        messageLayout.showError(apiError.getUserMessage());
    }

    @Override
    protected void onReady() {
        // Dagger fills passwordResetPresenter and presenter here; onCreateView reads presenter, so
        // this must run before the view is created.
        AndroidSupportInjection.inject(this);
    }

    @OnClick
    void sendForgottenPinRequest() {
        // Hides the previous message before checking, so an old error does not stay on screen.
        messageLayout.setVisibility(View.GONE);
        // The reset request goes out only when checkEmail accepts the text; otherwise nothing is
        // sent.
        if (GuiUtils.checkEmail(getActivity(), emailBox, messageLayout, true)) {
            presenter.resetPassword(emailBox.getText().toString());
        }
    }
}
