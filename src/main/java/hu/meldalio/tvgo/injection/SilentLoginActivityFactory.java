/*
 * Dagger factory that supplies the activity hosting a SilentRegistrationLoginFragment; since
 * Fragment.getActivity() is null while the fragment is detached, get() throws NullPointerException
 * unless the fragment from the provider is attached.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.SilentRegistrationLoginFragment;

import javax.inject.Provider;

public final class SilentLoginActivityFactory implements Factory<FragmentActivity> {
    private Provider<SilentRegistrationLoginFragment> fragmentProvider;

    public static FragmentActivity provideActivity(SilentRegistrationLoginFragment fragment) {
        return Preconditions.checkNotNull(SilentLoginModule.provideSilentLoginActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FragmentActivity get() {
        return provideActivity(this.fragmentProvider.get());
    }
}
