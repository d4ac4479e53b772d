/*
 * Hosts the parental control screen as a pager whose tab order depends on whether a parental PIN
 * exists. Once the views are bound, it observes the PIN-exists LiveData of ExistsPinApi, shows its
 * progress bar and starts the check. ExistsPinCallback turns the result into onExistsResult, which
 * fills the pager with a PinCodeFragment and a ParentalControlDetailsFragment that share one
 * argument bundle. When a PIN exists the details tab comes first, and otherwise the PIN tab does.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.BindView;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.ExistsPinCallback;
import hu.meldalio.tvgo.api.repository.ExistsPinApi;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.BasePagerFragment;

public class ParentalControlFragment extends BasePagerFragment implements ExistsPinCallback.ExistsPinListener {

    @Inject
    ExistsPinCallback resultPresenter;

    @Inject
    ExistsPinApi presenter;

    @BindView(R.id.settingsPagerProgressbar)
    ProgressBar progressBar;

    @Override
    protected void onViewsBound() {
        // Observes only when there is no observer yet, so re-binding views does not register this
        // fragment twice.
        if (presenter.getExistsPin() != null && !presenter.getExistsPin().hasObservers()) {
            presenter.getExistsPin().observe(this, ParentalControlFragment.this::handleResponse);
        }

        showProgress();

        presenter.checkExistsPin();
    }

    private void handleResponse(ApiResult result) {
        resultPresenter.handleResult(result);
    }

    @Override
    public void onExistsResult(boolean hasPin) {
        hideProgress();

        // Reuses an existing adapter, and clearFragments below makes each result replace the tabs
        // rather than append to them.
        final SettingsPagerAdapter adapter = (pager.getAdapter() == null) ? new SettingsPagerAdapter(getChildFragmentManager()) : (SettingsPagerAdapter) pager.getAdapter();
        final PinCodeFragment pinCodeFragment = new PinCodeFragment();

        // Both fragments get the same bundle, so they see the same hasPin value.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("hasPin", hasPin);
        pinCodeFragment.setArguments(bundle);
        final ParentalControlDetailsFragment detailsFragment = new ParentalControlDetailsFragment();
        detailsFragment.setArguments(bundle);

        adapter.clearFragments();

        if (hasPin) {
            adapter.addFragment(detailsFragment, getString(R.string.parental_tab_control_title));
            adapter.addFragment(pinCodeFragment, getString(R.string.parental_modify_tab_pin_title));
        } else {
            adapter.addFragment(pinCodeFragment, getString(R.string.parental_tab_pin_title));
            adapter.addFragment(detailsFragment, getString(R.string.parental_tab_control_title));
        }

        // The adapter is set only after both fragments are added, so the pager sees the full tab
        // list at once.
        pager.setAdapter(adapter);

    }

    @Override
    public String getScreenName() {
        return "ParentalControl";
    }

    @Override
    public void showProgress() {
        // Does nothing while the bar is unbound, so calls made outside the bound view lifecycle
        // are harmless.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReady() {
        // Fills the @Inject fields that onViewsBound uses, so injection must precede it.
        AndroidSupportInjection.inject(this);
    }

}
