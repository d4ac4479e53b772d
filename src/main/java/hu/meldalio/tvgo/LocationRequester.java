package hu.meldalio.tvgo;

import androidx.fragment.app.Fragment;

import hu.meldalio.tvgo.util.LocationHelper;

/**
 * Starts a location lookup for a screen; the screen hears the result through its
 * LocationCallbacks (null when there is no location). The screen itself asks for the permission,
 * so the answer, a refusal too, reaches its onRequestPermissionsResult.
 */
public final class LocationRequester {

    private LocationRequester() {
    }

    public static <F extends Fragment & LocationHelper.LocationCallbacks> void request(F fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        new LocationHelper(fragment).requestLocationAndPermission(fragment);
    }
}
