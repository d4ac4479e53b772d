/*
 * Exposes the settings fields of a keep-alive response through LocalStoredUserSettings, forwarding
 * each getter to the matching field of the held response.
 */
package hu.meldalio.tvgo.api.entity;

import ixraRa.swagger.client.model.KeepAliveResponse;

/**
 * Simple wrapper class of KeepAliveResponse that exposes its stored user settings values;
 * every value is null when no response is held.
 */

public class KeepAliveResponseWrapper implements LocalStoredUserSettings{

    /**
     * Nullable; each getter checks it before reading the response.
     */
    private final KeepAliveResponse keepAliveResponse;

    public KeepAliveResponseWrapper(KeepAliveResponse keepAliveResponse) {
        this.keepAliveResponse = keepAliveResponse;
    }

    @Override
    public Boolean getCoverPinNeeded() {
        // A caller that unboxes this into a primitive boolean throws NullPointerException when no
        // response is held or the field itself is null.
        return keepAliveResponse == null ? null : keepAliveResponse.isCoverPINNeeded();
    }

    @Override
    public Integer getParentalBlockCategory() {
        return keepAliveResponse == null ? null : keepAliveResponse.getParentalBlockCategory();
    }

    @Override
    public Boolean getPaymentPinNeeded() {
        return keepAliveResponse == null ? null : keepAliveResponse.isPaymentPINNeeded();
    }

    @Override
    public Boolean hasNewsLetter() {
        return keepAliveResponse == null ? null : keepAliveResponse.isHasNewsletterSubscription();
    }

    @Override
    public Boolean hasRecommendation() {
        return keepAliveResponse == null ? null : keepAliveResponse.isHasRecommendation();
    }
}
