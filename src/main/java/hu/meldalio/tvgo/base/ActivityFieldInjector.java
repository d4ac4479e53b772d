package hu.meldalio.tvgo.base;

import hu.meldalio.tvgo.navigation.Navigator;

/**
 * Assigns the navigator to the activity's navigator field from outside the class.
 */
public final class ActivityFieldInjector {
    public static void setNavigator(BaseFragmentActivity activity, Navigator navigator) {
        activity.navigator = navigator;
    }
}
