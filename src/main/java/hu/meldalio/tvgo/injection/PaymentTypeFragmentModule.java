/*
 * Nested Subcomponent extends AndroidInjector for PaymentTypeFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.PaymentTypeFragment;

public abstract class PaymentTypeFragmentModule {

    public interface Subcomponent extends AndroidInjector<PaymentTypeFragment> {
        abstract class Builder extends AndroidInjector.Builder<PaymentTypeFragment> { }
    }

}
