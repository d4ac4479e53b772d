package hu.meldalio.tvgo;

/**
 * Implemented by the activity that shows the SSO "user already found" error dialog; called when
 * the user confirms the dialog.
 */
public interface SsoErrorHandler {
    void onSsoErrorConfirmed();
}
