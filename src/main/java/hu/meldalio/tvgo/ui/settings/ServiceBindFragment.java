/*
 * Lets the user link a subscription either by an IPTV code or by an MT ID with password, picked on
 * a tab that swaps which input layout is shown. Next checks the chosen input and logs local
 * failures. It then starts a lookup on the service-list view model; this fragment observes the
 * view model's LiveData and passes each result to the matching handler, which calls back into the
 * listener methods here. Contracts found go to the parent PaymentFragment, and server errors are
 * logged and shown. Intent extras from the hosting activity can also start a set-mode request on
 * creation, whose onSuccess opens a relogin dialog.
 */
package hu.meldalio.tvgo.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.ServiceListByMtidHandler;
import hu.meldalio.tvgo.api.account.ServiceListByTokenHandler;
import hu.meldalio.tvgo.api.account.SetModeOttHandler;
import hu.meldalio.tvgo.api.repository.ServiceListViewModel;
import hu.meldalio.tvgo.api.repository.SetModeOttViewModel;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.dialog.ReloginDialog;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.CustomTab;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.NumberIndentSpan;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.List;

import ixraRa.swagger.client.model.CRMContract;
import ixraRa.swagger.client.model.ServiceListByMtidResponse;
import ixraRa.swagger.client.model.ServiceListByTokenResponse;

public class ServiceBindFragment extends BaseFragment implements ServiceListByMtidHandler.ServiceListListener, ServiceListByTokenHandler.ServiceListByTokenListener, SetModeOttHandler.SetModeOttListener {

    @BindView(R.id.iptvCode)
    EditText iptvCode;
    @BindView(R.id.mtid)
    EditText mtid;
    @BindView(R.id.mtidPassword)
    EditText mtidPassword;
    @BindView(R.id.mtidLayout)
    View mtidLayout;
    @BindView(R.id.iptvLayout)
    View iptvLayout;
    @BindView(R.id.iptvSteps)
    TextView iptvSteps;
    @BindView(R.id.subscriptionBindTypeTab)
    CustomTab subscriptionBindTypeTab;
    @BindView(R.id.subscriptionBindMessage)
    MessageLayout subscriptionBindMessage;
    /**
     * Set only by setBindType from the tab listener; onNextClick acts for 1 and 2 and does nothing
     * for any other value.
     */
    private int bindType;
    /**
     * These handlers and view models are not assigned in this class, yet onCreateView and
     * onNextClick dereference them, so they must be set before either runs.
     */
    ServiceListByMtidHandler mtidBindHandler;
    ServiceListByTokenHandler tokenBindHandler;
    ServiceListViewModel serviceBindRepository;
    SetModeOttHandler contractBindHandler;
    SetModeOttViewModel userSessionRepository;

    @Override
    protected void onReady() {
        // Runs the Dagger Android injection for this fragment.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public String getScreenName() {
        return "SubscriptionBind";
    }

    /**
     * Sends only when analytics is enabled. The error code is always "-", whereas onServiceListError sends
     * the server's own code.
     */
    private void logPaymentError(String errorText, String type) {
        if (AnalyticsManager.getInstance().isEnabled()) {
            EventParams params = EventParams.create()
                    .addParam(EventParam.ERROR_CODE, "-")
                    .addParam(EventParam.ERROR_TEXT, errorText)
                    .addParam(EventParam.TYPE, type);

            AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.PAYMENT_ERROR, params);
        }
    }

    /**
     * Client-side validation failures are tagged "local", which keeps them apart from the "server"
     * errors logged in onServiceListError.
     */
    private void logLocalError(String error) {
        logPaymentError(error, "local");
    }

    private void setupSteps() {
        // Joins three localized steps into one text, each ending in a newline so each step is its
        // own paragraph for its span.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        List<String> steps = new ArrayList<>();
        steps.add(getLocalizedString(R.string.subscription_iptv_step_1) + "\n");
        steps.add(getLocalizedString(R.string.subscription_iptv_step_2) + "\n");
        steps.add(getLocalizedString(R.string.subscription_iptv_step_3) + "\n");

        int i = 1;
        for (String step : steps) {
            // start and sb.length() after the append bound exactly this step. For example, the
            // second span starts at the length of step one including its newline.
            int start = sb.length();
            sb.append(step);

            // Each step gets a NumberIndentSpan with half and full default padding and its 1-based
            // index i, so the steps are numbered 1, 2 and 3.
            sb.setSpan(new NumberIndentSpan(
                            getDimensionPixels(R.dimen.def_half_padding),
                            getDimensionPixels(R.dimen.def_padding),
                            i
                    ),
                    start, sb.length(),
                    0);

            i++;
        }

        iptvSteps.setText(sb);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subscription_bind, container, false);
        // Binding must come before setupSteps and the tab setup, since both use the bound views.
        ButterKnife.bind(this, view);

        setupSteps();

        subscriptionBindTypeTab.setOptionSelectedListener(this::setBindType);
        subscriptionBindTypeTab.selectOption(1);

        // Both default to false, so a missing extras bundle or a missing key leaves the screen in
        // its plain state; Bundle.getBoolean also gives false for an absent key.
        boolean openPaymentSettingsUps = false;
        boolean isUpsConfirmed = false;

        Activity activity = getActivity();
        if (activity != null) {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                openPaymentSettingsUps = extras.getBoolean("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS");
                isUpsConfirmed = extras.getBoolean("hu.meldalio.tvgo.INTENT_UPS_CONFIRMED");
            }
            // Only the open-payment-settings flag acts. If it is confirmed, the set-mode load
            // starts; if not, a connect_failed notice is shown.
            if (openPaymentSettingsUps) {
                if (isUpsConfirmed) {
                    // The SetModeOttListener callback onSuccess below is what answers this load.
                    userSessionRepository.loadSetModeOtt();
                    showProgress();
                } else {
                    NotificationDialog dialog = NotificationDialog.newMessageInstance(getLocalizedString(R.string.connect_failed));
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        }

        hideProgress();
        return view;
    }

    // 1: IPTV code, 2: MT ID
    private void setBindType(int type) {
        bindType = type;
        iptvLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mtidLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void onMtidHelpClick(View view) {
        Utils.openWebPage(view.getContext(), view.getContext().getString(R.string.where_is_my_mtid_url));
    }

    @OnClick
    public void onMtidPasswordHelpClick(View view) {
        Utils.openWebPage(view.getContext(), view.getContext().getString(R.string.where_is_my_mtid_url));
    }

    @OnClick
    public void onNextClick(View view) {
        if (bindType == 1) {
            // Tracked before validation, so attempts with an empty code are counted too.
            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.TV_CONNECT);
            // Validate
            String iptvCodeText = iptvCode.getText().toString();
            // Only an empty field fails here. Text of spaces has length above zero and is sent as
            // is.
            if (iptvCodeText.length() <= 0) {
                showNotificationDialog(getLocalizedString(R.string.token_required));
            } else {
                showProgress();
                // The observer is attached only when the LiveData is non-null and its hasObservers() is
                // false. The load below runs either way.
                if (serviceBindRepository.getServiceListByToken() != null && !serviceBindRepository.getServiceListByToken().hasObservers()) {
                    // The observer is tied to this fragment as lifecycle owner. It hides the
                    // progress and hands the result to tokenBindHandler, which reports through
                    // this fragment's listener methods.
                    serviceBindRepository.getServiceListByToken().observe(this, new Observer<ApiResult<ServiceListByTokenResponse>>() {
                        @Override
                        public void onChanged(ApiResult<ServiceListByTokenResponse> result) {
                            hideProgress();
                            tokenBindHandler.handleResult(result);
                        }
                    });
                }
                // Runs on every valid click, and the one observer attached above receives each
                // result.
                serviceBindRepository.loadServiceListByToken(iptvCodeText);

            }
        } else if (bindType == 2) {
            // As with the IPTV branch, the event is tracked before any check.
            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.MT_CONNECT);
            // Validate
            String mtidText = mtid.getText().toString();
            String mtidPasswordText = mtidPassword.getText().toString();
            // error keeps the first rule that failed. Each later check runs only while error is
            // null, so at most one message is logged and shown.
            String error = null;
            if (mtidText.length() == 0) {
                error = getLocalizedString(R.string.mtid_required);
                logLocalError(error);
            }
            // The MT ID must be exactly 9 characters, all digits. "123456789" passes, while
            // "12345678" or "12345678a" gets mtid_rules. The password is sent as entered, without
            // checks.
            if (error == null && (mtid.length() != 9 || !TextUtils.isDigitsOnly(mtidText))) {
                error = getLocalizedString(R.string.mtid_rules);
                logLocalError(error);
            }
            if (error == null) {
                showProgress();
                if (serviceBindRepository.getServiceListByMtid() != null && !serviceBindRepository.getServiceListByMtid().hasObservers()) {
                    // Mirrors the token branch: the observer is tied to this fragment and forwards
                    // to mtidBindHandler after hiding the progress.
                    serviceBindRepository.getServiceListByMtid().observe(this, new Observer<ApiResult<ServiceListByMtidResponse>>() {
                        @Override
                        public void onChanged(ApiResult<ServiceListByMtidResponse> result) {
                            hideProgress();
                            mtidBindHandler.handleResult(result);
                        }
                    });
                }
                serviceBindRepository.loadServiceListByMtid(mtidText, mtidPasswordText);
            } else {
                showNotificationDialog(error);
            }
        }
    }

    /**
     * Token lookup results land here and MT ID results in onContracts2. Both forward the contracts
     * to getParentFragment() cast to PaymentFragment, and only when getParentFragment() is non-null.
     */
    @Override
    public void onContracts(List<CRMContract> contracts) {
        if (getParentFragment() != null) {
            ((PaymentFragment) getParentFragment()).showServiceList(contracts);
        }
    }

    /**
     * Server errors are logged under type "server" with their own code and user message, then
     * shown. onServiceListByTokenError routes through here, so both lookups log the same way.
     */
    @Override
    public void onServiceListError(ApiError error) {
        EventParams params = EventParams.create()
                .addParam(EventParam.ERROR_CODE, error.getCode())
                .addParam(EventParam.TYPE, "server")
                .addParam(EventParam.ERROR_TEXT, error.getUserMessage());

        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.PAYMENT_ERROR, params);
        onError(error);
    }

    public void onContracts2(List<CRMContract> contracts) {
        if (getParentFragment() != null) {
            ((PaymentFragment) getParentFragment()).showServiceList(contracts);
        }
    }

    @Override
    public void onServiceListByTokenError(ApiError error) {
        onServiceListError(error);
    }

    @Override
    public void onSuccess() {
        // The tag string is only the name under which the fragment manager holds this dialog.
        ReloginDialog reloginDialog = new ReloginDialog();
        reloginDialog.show(getFragmentManager(), "RegisterAddressOrOttNotificationDialog");
    }

}
