/*
 * Static setters that hand RegistrationFragment four collaborators. They work only because its
 * fields are reachable from this package.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.RegistrationHandler;
import hu.meldalio.tvgo.api.repository.RegistrationViewModel;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.RegistrationUtil;

/**
 * Fills RegistrationFragment's package-private fields. The handler goes into presenter and the
 * RegistrationViewModel into viewModel; each setter only assigns.
 */
public final class RegistrationFragmentInjector {
    public static void setRegistrationPresenter(RegistrationFragment registrationFragment, RegistrationHandler registrationHandler) {
        registrationFragment.presenter = registrationHandler;
    }

    public static void setRegistrationSource(RegistrationFragment registrationFragment, RegistrationViewModel registrationViewModel) {
        registrationFragment.viewModel = registrationViewModel;
    }

    /**
     * The fragment sees null for the location updater until this setter runs.
     */
    public static void setLocationUpdater(RegistrationFragment registrationFragment, LocationUpdater locationUpdater) {
        registrationFragment.locationUpdater = locationUpdater;
    }

    /**
     * Replaces any earlier RegistrationUtil; passing null clears the field.
     */
    public static void setRegistrationUtil(RegistrationFragment registrationFragment, RegistrationUtil registrationUtil) {
        registrationFragment.registrationUtil = registrationUtil;
    }
}
