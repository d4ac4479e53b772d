/*
 * Supplies the FragmentActivity of the injected SearchCmsFragment. get() reads the fragment from
 * hostProvider and passes it to SearchCmsFragmentActivityModule, which returns host.getActivity().
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.search.SearchCmsFragment;

import javax.inject.Provider;

public final class SearchCmsFragmentActivityFactory
implements Factory<FragmentActivity> {
    private Provider<SearchCmsFragment> hostProvider;

    public SearchCmsFragmentActivityFactory(Provider<SearchCmsFragment> hostProvider) {
        this.hostProvider = hostProvider;
    }

    public static FragmentActivity provideActivity(SearchCmsFragment host) {
        // A null from SearchCmsFragmentActivityModule becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(SearchCmsFragmentActivityModule.provideActivity(host), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The provider is read on every call, so a fragment that is detached at that moment yields
     * null from the module and then the NullPointerException.
     */
    public FragmentActivity provideActivity() {
        return SearchCmsFragmentActivityFactory.provideActivity(this.hostProvider.get());
    }

    @Override
    public FragmentActivity get() {
        return this.provideActivity();
    }
}
