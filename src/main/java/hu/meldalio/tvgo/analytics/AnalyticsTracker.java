package hu.meldalio.tvgo.analytics;

import android.content.Context;

import hu.meldalio.tvgo.base.BaseFragmentActivity;

/**
 * Base for one analytics backend. AnalyticsManager forwards calls only while isEnabled() returns
 * true.
 */
public abstract class AnalyticsTracker {

    protected abstract void init(Context context);

    protected abstract void trackEvent(String event, EventParams params, double value1, double value2);

    protected abstract void setUserProperty(UserProperty name, String value);

    protected abstract void onStart(BaseFragmentActivity activity);

    protected abstract void onStop(BaseFragmentActivity activity);

    protected abstract boolean isEnabled();

    protected abstract boolean isConfigured();

    /**
     * Sends each property below with a null value, so each subclass's setUserProperty decides what
     * null stands for. It runs only when the tracker is both enabled and configured. TRAFFIC and
     * VON_DEVICE_ID are not part of this list.
     */
    void sendUserProperties(){
        if (isEnabled() && isConfigured()) {
            setUserProperty(UserProperty.REGISTERED_DEVICES, null);
            setUserProperty(UserProperty.CHILD_AGE, null);
            setUserProperty(UserProperty.CHILD_SHOPPING, null);
            setUserProperty(UserProperty.CHILD_ADULT, null);
            setUserProperty(UserProperty.NEWSLETTER, null);
            setUserProperty(UserProperty.RECO, null);
            setUserProperty(UserProperty.OVER_18, null);
            setUserProperty(UserProperty.RENTAL_COUNTER, null);
            setUserProperty(UserProperty.SVOD_PACKAGE, null);
            setUserProperty(UserProperty.TV_PACKAGE, null);
            setUserProperty(UserProperty.EMAIL_ID, null);
            setUserProperty(UserProperty.MTID, null);
        }
    }
}
