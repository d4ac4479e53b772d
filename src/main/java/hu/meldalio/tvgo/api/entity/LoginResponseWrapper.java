/*
 * Holds a login response along with the user name and password it was made with and a
 * device-replacement flag, and exposes the response's settings through LocalStoredUserSettings.
 * Only the device-replacement error can change after construction, through its setter; the other
 * fields have no setters.
 */
package hu.meldalio.tvgo.api.entity;

import hu.meldalio.tvgo.resource.MemoryApiError;

import ixraRa.swagger.client.model.LoginResponse;

/**
 * Simple wrapper class of LoginResponse, for holding some in-memory variables.
 */

public final class LoginResponseWrapper implements LocalStoredUserSettings {

    private LoginResponse loginResponse;
    private String user;
    private String pass;
    private boolean needReplaceDevice;

    /**
     * Starts as null and is set only through setDeviceReplaceError.
     */
    private MemoryApiError deviceReplaceError;

    public LoginResponseWrapper(LoginResponse loginResponse, String user, String pass, boolean needReplaceDevice) {
        this.loginResponse = loginResponse;
        this.user = user;
        this.pass = pass;
        this.needReplaceDevice = needReplaceDevice;
    }

    @Override
    public Boolean getCoverPinNeeded() {
        // Unlike the keep-alive wrapper, loginResponse is not null-checked, so every settings
        // getter throws NullPointerException if the wrapper was built with a null response.
        return loginResponse.isCoverPINNeeded();
    }

    public MemoryApiError getDeviceReplaceError() {
        return deviceReplaceError;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    @Override
    public Integer getParentalBlockCategory() {
        return loginResponse.getParentalBlockCategory();
    }

    public String getPass() {
        return pass;
    }

    @Override
    public Boolean getPaymentPinNeeded() {
        return loginResponse.isPaymentPINNeeded();
    }

    public String getUser() {
        return user;
    }

    @Override
    public Boolean hasNewsLetter() {
        return loginResponse.isHasNewsletterSubscription();
    }

    @Override
    public Boolean hasRecommendation() {
        return loginResponse.isHasRecommendation();
    }

    public boolean isNeedReplaceDevice() {
        return needReplaceDevice;
    }

    public void setDeviceReplaceError(MemoryApiError deviceReplaceError) {
        this.deviceReplaceError = deviceReplaceError;
    }
}
