/*
 * Dagger factory supplying the host activity of the SubscriptionsFragment from its provider; while
 * that fragment is detached getActivity() is null, so get() then throws NullPointerException with
 * the message shown.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.SubscriptionsFragment;

import javax.inject.Provider;

public final class SubscriptionsActivityFactory implements Factory<FragmentActivity> {
    private Provider<SubscriptionsFragment> fragmentProvider;

    public static FragmentActivity provideActivity(SubscriptionsFragment fragment) {
        return Preconditions.checkNotNull(SubscriptionsModule.provideSubscriptionsActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FragmentActivity get() {
        return provideActivity(this.fragmentProvider.get());
    }
}
