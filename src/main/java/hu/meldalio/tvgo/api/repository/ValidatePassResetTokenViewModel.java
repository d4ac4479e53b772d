/*
 * Sends a password-reset token for validation and copies each result the API emits into the
 * inherited result mediator.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ValidatePassResetTokenResponse;

public class ValidatePassResetTokenViewModel extends ApiViewModel<ValidatePassResetTokenResponse> {

    public void loadValidatePassResetToken(String token) {
        // The token goes to the API unchanged. setApi and getResult must be called first, and
        // every call adds one more source to result without removing any.
        result.addSource(api.validatePassResetToken(token), new Observer<ApiResult<ValidatePassResetTokenResponse>>() {
            @Override
            public void onChanged(ApiResult<ValidatePassResetTokenResponse> validatePassResetTokenResponse) {
                postResult(validatePassResetTokenResponse);
            }

            public void postResult(ApiResult<ValidatePassResetTokenResponse> validatePassResetTokenResponse) {
                result.setValue(validatePassResetTokenResponse);
            }
        });
    }

}
