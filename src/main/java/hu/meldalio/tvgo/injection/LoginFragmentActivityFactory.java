/*
 * Supplies the FragmentActivity that hosts the injected LoginFragment. get() reads the fragment
 * from its provider, asks LoginFragmentActivityModule for its activity, and rejects null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.LoginFragment;

import javax.inject.Provider;

public final class LoginFragmentActivityFactory
implements Factory<FragmentActivity> {
    private Provider<LoginFragment> loginFragmentProvider;

    public LoginFragmentActivityFactory(Provider<LoginFragment> loginFragmentProvider) {
        this.loginFragmentProvider = loginFragmentProvider;
    }

    /**
     * Generated code can call this static form to resolve the activity without creating a factory.
     */
    public static FragmentActivity provideActivity(LoginFragment host) {
        // A null from LoginFragmentActivityModule becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(LoginFragmentActivityModule.provideActivity(host), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The fragment is fetched at call time, so the result depends on whether it is attached at
     * that moment.
     */
    public FragmentActivity provideActivity() {
        return LoginFragmentActivityFactory.provideActivity(this.loginFragmentProvider.get());
    }

    @Override
    public FragmentActivity get() {
        return this.provideActivity();
    }
}
