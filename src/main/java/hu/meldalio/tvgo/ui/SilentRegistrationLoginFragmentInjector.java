/*
 * Gives a SilentRegistrationLoginFragment its RegistrationUtil by assigning the field directly.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.util.RegistrationUtil;

/**
 * SilentRegistrationLoginFragment dependencies injector.
 */

public final class SilentRegistrationLoginFragmentInjector {

    public static void injectRegistrationUtil(SilentRegistrationLoginFragment fragment,
                                              RegistrationUtil helper) {
        fragment.registrationUtil = helper;
    }

}
