/*
 * Loads the user's settings into two checkboxes and sends both values back on save, through an
 * injected view model whose LiveData results feed two presenters. onCreateView attaches at most
 * one observer to each result, requests the load and shows progress. Each handler hides progress
 * and passes the ApiResult to its presenter. The fragment implements both presenters' listener
 * interfaces and so receives onUserSettings and onUpdateSuccess. The static
 * OTTClientApplication.recommendationsEnabled is written both when settings load and after a
 * successful save.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.UpdateCallback;
import hu.meldalio.tvgo.api.account.UserSettingsCallback;
import hu.meldalio.tvgo.api.repository.UserSettingsViewModel;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.resource.ApiResult;

import javax.inject.Inject;

import ixraRa.swagger.client.model.UserSettingsResponse;

/**
 * Shows and saves the newsletter and recommendation opt-ins. Loading and saving both hide
 * navigation, which comes back when a result handler calls hideProgress.
 */
public class PermissionsFragment extends BaseFragment implements UpdateCallback.UpdateListener, UserSettingsCallback.UserSettingsListener {

    @BindView(R.id.recommendations)
    CheckBox recommendations;

    @BindView(R.id.newsLetter)
    CheckBox newsLetter;

    @Inject
    UserSettingsViewModel settingsManager;

    @Inject
    UpdateCallback recommendationPresenter;
    @Inject
    UserSettingsCallback newsletterPresenter;

    /**
     * Recommendation value captured at save time, so onUpdateSuccess stores what was sent even if
     * the checkbox has changed since.
     */
    private boolean sentRecommendations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_permissions, container, false);
        ButterKnife.bind(this, viewGroup);

        recommendations.setText(R.string.profile_recommendations);

        // Presenter initialization :
        if (settingsManager.getUpdateResult() != null && !settingsManager.getUpdateResult().hasObservers()) {
            settingsManager.getUpdateResult().observe(this, (result) -> this.handleRecommendationResult(result));
        }

        if (settingsManager.getUserSettings() != null && !settingsManager.getUserSettings().hasObservers()) {
            settingsManager.getUserSettings().observe(this, (result) -> this.handleNewsletterResult(result));
        }
        // Loading is requested after the observers are attached. The showProgress call below
        // stays in effect until a handler toggles it back.
        settingsManager.loadUserSettings();
        showProgress();
        return viewGroup;
    }

    private void handleRecommendationResult(ApiResult result) {
        // Progress is hidden before the presenter runs, for whatever kind of result arrives.
        hideProgress();
        recommendationPresenter.handleResult(result);
    }

    private void handleNewsletterResult(ApiResult result) {
        hideProgress();
        newsletterPresenter.handleResult(result);
    }

    @OnClick
    public void onSaveClick() {
        // Captured before the request is sent, because onUpdateSuccess relies on this field.
        sentRecommendations = recommendations.isChecked();
        settingsManager.updateSettings(newsLetter.isChecked(), sentRecommendations);
        showProgress();
    }

    @Override
    public void onUpdateSuccess() {
        // Uses the value captured when save was clicked, which is the one sent to the server.
        OTTClientApplication.recommendationsEnabled = sentRecommendations;
    }

    @Override
    public String getScreenName() {
        return "Permissions";
    }

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onUserSettings(UserSettingsResponse response) {
        newsLetter.setChecked(response.isHasNewsletterSubscription());
        // The global flag is set first, and the checkbox is then read from it, so the two agree
        // after a load.
        OTTClientApplication.recommendationsEnabled = response.isHasRecommendation();
        recommendations.setChecked(OTTClientApplication.recommendationsEnabled);
    }
}
