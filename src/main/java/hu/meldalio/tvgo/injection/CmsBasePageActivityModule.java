package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public abstract class CmsBasePageActivityModule {

    /**
     * Returns whatever getActivity() on the fragment yields; the factory rejects null.
     */
    static FragmentActivity provideActivity(CmsBasePageFragment fragment) {
        return fragment.getActivity();
    }
}
