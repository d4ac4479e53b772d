package hu.meldalio.tvgo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * The older screens' location lookup: LocationUpdater under the callbacks they implement. The
 * city and country of the last location a login saved go with registration and order requests.
 */
public class LocationHelper extends LocationUpdater {

    private static final String PREFS = "hu.meldalio.tvgo.location";

    /**
     * Told when the lookup ended (null when there is no location). Each screen overrides the one
     * it knows; onLocationReady hands on to onLocationReceived, that to onLocationUpdate.
     */
    public interface LocationCallbacks {
        default void onLocationReady(Location location) {
            onLocationReceived(location);
        }

        default void onLocationReceived(Location location) {
            onLocationUpdate(location);
        }

        default void onLocationUpdate(Location location) {
        }
    }

    public static class CityCountry {
        public final String city;
        public final String country;

        public CityCountry(String city, String country) {
            this.city = city;
            this.country = country;
        }
    }

    public LocationHelper(final LocationCallbacks callbacks) {
        super(new LocationUpdaterListener() {
            @Override
            public void onLocationFound(Location location) {
                if (callbacks != null) {
                    callbacks.onLocationReady(location);
                }
            }
        });
    }

    /** Asks for the permission if needed, then for the location. */
    public void checkLocation(android.app.Activity activity) {
        requestLocationAndPermission(activity);
    }

    /** Ends a running lookup. */
    public void stop() {
        removeLocationNotFoundFallback();
        if (getLocationClient() != null) {
            getLocationClient().removeLocationUpdates(getLocationCallback());
        }
    }

    public void stopUpdates() {
        stop();
    }

    /** Keeps the location's city and country for later requests. */
    public static void saveLocation(Location location, Context context) {
        TvgoLocation place = parseLocation(location, context);
        if (place != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("city", place.city).putString("country", place.country).apply();
        }
    }

    /** The saved city and country, else those of the last location found; null when none. */
    public static CityCountry getCityCountry(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains("country")) {
            return new CityCountry(prefs.getString("city", null), prefs.getString("country", null));
        }
        TvgoLocation last = getLastLocation(context);
        return last == null ? null : new CityCountry(last.city, last.country);
    }
}
