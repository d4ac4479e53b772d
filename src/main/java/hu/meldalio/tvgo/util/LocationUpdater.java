/*
 * Obtains the device's coarse location through the fused location client and reports it to one
 * listener, caching the latest fix in a static field. A request first checks the coarse location
 * permission, then tries the last known location, and only if that is null asks for one low-power
 * update after checking the location settings. The paths that end a request call
 * onLocationUpdateFinished, which cancels the timeout fallback, stores a non-null fix and notifies
 * the listener with the fix or null. Static helpers turn the cached fix into a country code and
 * city through Geocoder.
 */
package hu.meldalio.tvgo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUpdater {

    /**
     * Request code for the permission prompt; the result comes back to the activity or fragment,
     * not to this class.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 991;
    /**
     * Request code for the settings resolution dialog; its result is delivered to the activity.
     */
    public static final int REQUEST_CHECK_LOCATION_SETTINGS = 999;
    private static final int REQUEST_EXPIRE_DURATION = 3000;
    private static final int WAIT_TIME = 1000;
    /**
     * Static and volatile: shared by every instance and written from callbacks, while
     * getLastLocation may read it from another thread.
     */
    private static volatile Location lastLocation;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private static final int FALLBACK_DELAY = 1000;
    private Handler fallbackHandler;
    private Runnable fallbackRunnable = new Runnable() {
        @Override
        public void run() {
            onLocationUpdateFinished(null);
        }
    };

    protected LocationUpdaterListener listener;

    public LocationUpdater(LocationUpdaterListener l) {
        this.listener = l;
        // A null result counts as no location, so the listener is still called, with null.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult != null) {
                    onLocationUpdateFinished(locationResult.getLastLocation());
                } else {
                    onLocationUpdateFinished(null);
                }
            }
        };
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one, and the fallback runs there.
        this.fallbackHandler = new Handler();
    }

    @SuppressLint("MissingPermission")
    private void getLocation(final Activity activity) {
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location == null) {
                    startLocationUpdate(activity);
                } else {
                    onLocationUpdateFinished(location);
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdate(final Activity activity) {
        if (locationClient != null) {
            // One update at low power, with a 1000 ms interval, expiring after 3000 ms.
            final LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(WAIT_TIME);
            locationRequest.setNumUpdates(1);
            locationRequest.setExpirationDuration(REQUEST_EXPIRE_DURATION);
            locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            // Location settings are checked before any update is requested, so updates start only
            // once the settings are satisfied.
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    // The fallback is posted after the request: if no result arrives within 5000
                    // ms, the listener gets null.
                    locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    // report no location if no update arrives in time
                    fallbackHandler.postDelayed(fallbackRunnable, 5000);
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A resolvable failure opens the settings dialog and does not notify the
                    // listener here; the outcome arrives in the activity under
                    // REQUEST_CHECK_LOCATION_SETTINGS. Any other failure reports null at once.
                    if (e instanceof ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(activity,
                                    REQUEST_CHECK_LOCATION_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            onLocationUpdateFinished(null);
                        }
                    } else {
                        onLocationUpdateFinished(null);
                    }
                }
            });
        }
    }

    private void onLocationUpdateFinished(final Location location) {
        // Removing the fallback first stops a pending timeout from reporting null after a real
        // result has been delivered.
        removeLocationNotFoundFallback();
        // A null result leaves the previously cached location in place.
        if (location != null) {
            updateLastLocation(location);
        }
        if (this.listener != null) {
            this.listener.onLocationFound(location);
        }
    }

    private void updateLastLocation(final Location location) {
        lastLocation = location;
    }

    /**
     * Null until getLocation has run at least once.
     */
    public FusedLocationProviderClient getLocationClient() {
        return locationClient;
    }

    public LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public void removeLocationNotFoundFallback() {
        if (this.fallbackHandler != null) {
            this.fallbackHandler.removeCallbacks(fallbackRunnable);
        }
    }

    /**
     * Without permission this only shows the permission prompt and returns; no location is
     * reported until a later call finds the permission granted. A null activity does nothing.
     */
    public void requestLocationAndPermission(Activity activity) {
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            } else {
                getLocation(activity);
            }
        }
    }

    public void requestLocationAndPermission(Fragment fragment) {
        // Requires an attached fragment; the prompt is raised through the fragment so its own
        // result callback receives REQUEST_LOCATION_PERMISSION.
        if (fragment != null && fragment.getContext() != null && fragment.getActivity() != null) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            } else {
                getLocation(fragment.getActivity());
            }
        }
    }

    /**
     * Unlike requestLocationAndPermission, never prompts: without permission it reports null to
     * the listener straight away.
     */
    public void requestLocation(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation(activity);
        } else {
            onLocationUpdateFinished(null);
        }
    }

    /**
     * Returns null when the permission is missing or nothing has been cached yet; otherwise
     * geocodes the cached fix.
     */
    public static TvgoLocation getLastLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return parseLocation(lastLocation, context);
        }
        return null;
    }

    public static TvgoLocation parseLocation(Location location, Context context) {
        TvgoLocation tvgoLocation = null;
        if (context != null) {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            if (location != null) {
                try {
                    // Geocoder.getFromLocation runs synchronously, so the calling thread waits for
                    // it; only the first address is used.
                    List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(),
                            1);
                    if (addresses != null && addresses.size() > 0) {
                        tvgoLocation = new TvgoLocation(addresses.get(0).getCountryCode(), addresses.get(0).getLocality());
                    }
                } catch (IOException e) {
                    // A geocoder I/O failure is logged and the method returns null.
                    e.printStackTrace();
                }
            }
        }
        return tvgoLocation;
    }

    /**
     * Country code and locality of the first geocoded address; either may be null when the address
     * lacks it.
     */
    public static class TvgoLocation {
        public String country;
        public String city;

        TvgoLocation(String country, String city) {
            this.country = country;
            this.city = city;
        }
    }

    public interface LocationUpdaterListener {
        void onLocationFound(Location location);
    }
}
