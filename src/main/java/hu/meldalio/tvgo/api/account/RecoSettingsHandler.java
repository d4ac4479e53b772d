/*
 * Reads the recommendation setting from a RecoSettingsResponse and reports it as a boolean. Every
 * error, whatever its code, reaches the listener only as its user message through onErrorMessage,
 * from both handleSpecificError and notifyErrorListener.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.RecoSettingsResponse;

public class RecoSettingsHandler extends BaseApiCallback<RecoSettingsResponse> {

    private final RecoSettingsListener listener;

    public interface RecoSettingsListener extends ErrorListener {
        void onRecommendationState(boolean hasRecommendation);
        void onErrorMessage(String msg);
    }

    public RecoSettingsHandler(RecoSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(RecoSettingsResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            // A missing flag counts as false, so only an explicit true reports recommendations as
            // enabled.
            boolean state = response.isHasRecommendation()!=null && response.isHasRecommendation();
            listener.onRecommendationState(state);
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returns true for every error, so each one counts as handled here, even when listener is
        // null.
        if (listener != null) {
            listener.onErrorMessage(error.getUserMessage());
        }
        return true;
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        // The inherited notifyErrorListener is never called; with no listener the error is
        // dropped.
        if (listener != null) {
            listener.onErrorMessage(error.getUserMessage());
        }
    }
}
