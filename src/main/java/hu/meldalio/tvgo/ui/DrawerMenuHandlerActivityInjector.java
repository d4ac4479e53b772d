/*
 * Assigns DrawerMenuHandlerActivity's logoutViewModel field directly from a static setter.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.repository.LogoutApi;

public final class DrawerMenuHandlerActivityInjector {
    public static void setMenuHandler(DrawerMenuHandlerActivity drawerMenuHandlerActivity, LogoutApi logoutApi) {
        drawerMenuHandlerActivity.logoutViewModel = logoutApi;
    }
}
