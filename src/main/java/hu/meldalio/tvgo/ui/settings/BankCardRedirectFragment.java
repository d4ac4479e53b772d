/*
 * Starts a bank-card registration flow: startBankCardRedirect asks the injected view model for a
 * registration URL, shows progress and observes the view model's result LiveData. Each emitted
 * result hides progress and is handed to the injected callback handler. onRegistrationUrl, the
 * listener method this class implements, logs a navigation event and opens the given URL as a web
 * page. Both fields must be set through BankCardRedirectFragmentInjector before
 * startBankCardRedirect runs.
 */
package hu.meldalio.tvgo.ui.settings;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.api.account.UpsRegistrationUrlCallback;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.Utils;

import ixraRa.swagger.client.model.UpsRegistrationUrlResponse;

public abstract class BankCardRedirectFragment extends BaseFragment implements UpsRegistrationUrlCallback.UpsRegistrationUrlListener {

    UpsRegistrationUrlCallback redirectHandler;

    UpsRegistrationUrlViewModel paymentPresenter;

    protected void startBankCardRedirect() {
        // The observer is attached only while none is registered, so repeated calls don't stack
        // observers that would each deliver the same result. A null LiveData skips observing, but
        // the load below still runs.
        if (paymentPresenter.getResult() != null && !paymentPresenter.getResult().hasObservers()) {
            paymentPresenter.getResult().observe(this, new Observer<ApiResult<UpsRegistrationUrlResponse>>() {
                @Override
                public void onChanged(ApiResult<UpsRegistrationUrlResponse> paymentRedirectResponseApiResult) {
                    hideProgress();
                    redirectHandler.handleResult(paymentRedirectResponseApiResult);
                }
            });
        }
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.BANKCARD_REDIRECT);
        // The back URL sent with the request is the app scheme string followed directly by the
        // back-URL string, joined with no separator.
        paymentPresenter.loadUpsRegistrationUrl(getLocalizedString(R.string.tvgo_schema) + getLocalizedString(R.string.tgyf_back_url));
        showProgress();
    }

    @Override
    public void onRegistrationUrl(String url) {
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.BANKCARD);
        Utils.openWebPage(getActivity(), url);
    }
}
