/*
 * Confirms a registration using the token passed in the arguments and shows the outcome.
 * onCreateView observes the API's result LiveData and forwards each result to the injected
 * presenter, then sends the confirmation request and records an analytics event. As a
 * ConfirmRegistrationListener, the fragment either replaces itself with a success notification
 * inside OverlayActivity or shows the error message inline. onCreateView dereferences the
 * dependencies injected in onReady, so injection must happen before the view is created.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.api.account.ConfirmRegistrationCallback;
import hu.meldalio.tvgo.api.repository.ConfirmRegistrationApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

import javax.inject.Inject;

import ixraRa.swagger.client.model.ConfirmRegistrationResponse;

public class ConfirmRegistrationFragment extends BaseFragment implements ConfirmRegistrationCallback.ConfirmRegistrationListener {

    @Inject
    ConfirmRegistrationCallback registrationPresenter;

    @Inject
    ConfirmRegistrationApi registrationApi;

    @BindView(R.id.confirm_reg_message_layout)
    MessageLayout messageLayout;

    @BindView(R.id.confirm_reg_button)
    Button closeButton;

    private String regToken;

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_reg, container, false);
        ButterKnife.bind(this, view);

        if(null != getArguments()) {
            // Without arguments, regToken stays null and is still passed to confirmRegistration.
            regToken = getArguments().getString("reg_token");
        }

        // The observer is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed, and a recreated view registers a new observer. It is attached before the
        // request starts.
        registrationApi.getResult().observe(getViewLifecycleOwner(), new Observer<ApiResult<ConfirmRegistrationResponse>>() {
            @Override
            public void onChanged(ApiResult<ConfirmRegistrationResponse> result) {
                registrationPresenter.handleResult(result);
            }
        });

        // Runs on every view creation, so recreating the view sends the request and the analytics
        // event again.
        registrationApi.confirmRegistration(regToken);

        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.REG_EMAIL_CONF);

        return view;
    }

    @Override
    public void onRegistrationConfirmed() {
        FragmentActivity activity = getActivity();
        // Only OverlayActivity can show the notification; in any other host nothing happens.
        if (activity instanceof OverlayActivity) {
            ((OverlayActivity) activity).replaceWithNotification(
                    getLocalizedString(R.string.registration),
                    getLocalizedString(R.string.continue_reg_success),
                    null,
                    R.color.message_success_green);
        }
    }

    @Override
    public String getScreenName() {
        return "ConfirmRegistration";
    }

    @Override
    public void onError(ApiError error) {
        messageLayout.showError(error.getUserMessage());
    }
}
