/*
 * Dagger Android injector contract for OTTClientApplication members, declaring no methods of its
 * own.
 */
package hu.meldalio.tvgo.di;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.base.OTTClientApplication;

public interface OTTClientApplicationSubcomponent extends AndroidInjector<OTTClientApplication> {
}
