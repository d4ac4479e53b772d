/*
 * Loads user settings and sends two kinds of settings update: newsletter and recommendation flags,
 * or PIN flags with a blocked category. Both kinds report into the same updateResult mediator, so
 * an observer cannot tell which call produced a value. Each mediator is created by its getter,
 * which must run before the load or update methods.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.UpdateResponse;
import ixraRa.swagger.client.model.UserSettingsResponse;

public class UserSettingsViewModel extends LoggingViewModel {

    private MediatorLiveData<ApiResult<UserSettingsResponse>> userSettings;
    private MediatorLiveData<ApiResult<UpdateResponse>> updateResult;

    TvgoAccountApi api;

    /**
     * Does the same thing as postSettingsUpdateResult; both write updateResult.
     */
    private void postUpdateResult(ApiResult<UpdateResponse> result) {
        this.updateResult.setValue(result);
    }

    private void postSettingsUpdateResult(ApiResult<UpdateResponse> result) {
        this.updateResult.setValue(result);
    }

    private void postUserSettings(ApiResult<UserSettingsResponse> result) {
        this.userSettings.setValue(result);
    }

    public void setApi(TvgoAccountApi api) {
        this.api = api;
    }

    public void updateSettings(boolean newsletter, boolean hasRecommendation) {
        // Calls the two-argument update overload for the newsletter and recommendation flags.
        updateResult.addSource(api.update(newsletter, hasRecommendation), this::postSettingsUpdateResult);
    }

    public void updateSettingsWithFlag(boolean paymentPinNeeded, boolean coverPinNeeded,
                                       int blockedCategory) {
        // The three-argument update overload carries the PIN flags and the blocked category, and
        // its result shares updateResult with updateSettings.
        updateResult.addSource(api.update(paymentPinNeeded, coverPinNeeded, blockedCategory), this::postUpdateResult);
    }

    public void loadUserSettings() {
        // Throws NullPointerException unless getUserSettings and setApi have been called first.
        userSettings.addSource(api.getUserSettings(), this::postUserSettings);
    }

    public LiveData<ApiResult<UserSettingsResponse>> getUserSettings() {
        if (userSettings == null) {
            userSettings = new MediatorLiveData<>();
        }

        return userSettings;
    }

    public LiveData<ApiResult<UpdateResponse>> getUpdateResult() {
        if (updateResult == null) {
            updateResult = new MediatorLiveData<>();
        }

        return updateResult;
    }
}
