/*
 * Checks whether playback is authorised. Result code 0 calls onAuthorized, and any other code goes
 * straight to onCheckAuthError with the message and the code. Unlike the sibling callbacks, a
 * failed code here never passes through reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.CheckAuthToPlayResponse;

public class CheckAuthToPlayCallback extends BaseApiCallback<CheckAuthToPlayResponse> {

    private final CheckAuthToPlayListener listener;

    public CheckAuthToPlayCallback(CheckAuthToPlayListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(CheckAuthToPlayResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            // The raw code is passed on unchanged, so the listener can receive null as resultCode.
            listener.onCheckAuthError(response.getResultMessage(), response.getResultCode());
        } else {
            listener.onAuthorized();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface CheckAuthToPlayListener extends ResultHandler.ErrorListener {

        void onCheckAuthError(String message, Integer resultCode);

        void onAuthorized();
    }
}
