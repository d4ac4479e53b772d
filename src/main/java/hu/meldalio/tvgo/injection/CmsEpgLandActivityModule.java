package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLand;

public abstract class CmsEpgLandActivityModule {

    /**
     * Returns whatever getActivity() on the fragment yields; the factory rejects null.
     */
    static FragmentActivity provideActivity(CmsEpgFragmentLand fragment) {
        return fragment.getActivity();
    }
}
