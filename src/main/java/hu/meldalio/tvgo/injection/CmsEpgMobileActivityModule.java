package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentMobile;

public abstract class CmsEpgMobileActivityModule {

    /**
     * Returns whatever getActivity() on the fragment yields; the factory rejects null.
     */
    static FragmentActivity provideActivity(CmsEpgFragmentMobile fragment) {
        return fragment.getActivity();
    }
}
