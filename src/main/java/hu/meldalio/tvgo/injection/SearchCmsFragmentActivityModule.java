package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.search.SearchCmsFragment;

public abstract class SearchCmsFragmentActivityModule {
    /**
     * Must not yield null, because SearchCmsFragmentActivityFactory throws NullPointerException on null.
     */
    static FragmentActivity provideActivity(SearchCmsFragment host) {
        return host.getActivity();
    }
}
