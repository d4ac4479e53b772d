/*
 * Static setters that write dependencies into OTTClientApplication's fields from outside the
 * class: the HTTP client and the dispatching injectors for activities, fragments and services.
 * Each assigns its argument with no check, so a null clears the field and a second call replaces
 * the first value.
 */
package hu.meldalio.tvgo.base;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import okhttp3.OkHttpClient;

public final class ApplicationFieldInjector {
    public static void setActivityInjector(OTTClientApplication
                                                   instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void setHttpClient(OTTClientApplication application, OkHttpClient
            httpClient) {
        application.httpClient = httpClient;
    }

    public static void setFragmentInjector(OTTClientApplication application,
                                           DispatchingAndroidInjector<Fragment> fragmentInjector) {
        application.fragmentInjector = fragmentInjector;
    }

    public static void setServiceInjector(OTTClientApplication application,
                                          DispatchingAndroidInjector<Service> serviceInjector) {
        application.serviceInjector = serviceInjector;
    }

}
