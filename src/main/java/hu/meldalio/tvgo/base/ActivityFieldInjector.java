package hu.meldalio.tvgo.base;

import hu.meldalio.tvgo.navigation.Navigator;

/**
 * Assigns the navigator to the activity's loginFlow field from outside the class.
 */
public final class ActivityFieldInjector {
    public static void setActivityHelper(BaseFragmentActivity activity, Navigator loginFlow) {
        activity.loginFlow = loginFlow;
    }
}
