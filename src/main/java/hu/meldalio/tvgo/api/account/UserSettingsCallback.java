/*
 * Delivers user settings. Result code 0 passes the whole UserSettingsResponse to onUserSettings. A
 * null or non-zero code becomes an ApiServerError reported through reportError, so onUserSettings
 * only ever receives a response whose code is 0.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.UserSettingsResponse;

public class UserSettingsCallback extends BaseApiCallback<UserSettingsResponse> {

    private final UserSettingsListener listener;

    public UserSettingsCallback(UserSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(UserSettingsResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onUserSettings(response);
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface UserSettingsListener extends ResultHandler.ErrorListener {

        void onUserSettings(UserSettingsResponse response);
    }
}
