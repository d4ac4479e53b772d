/*
 * Sets the two collaborators of CmsLiveDetailsFragment through static setters that store each
 * argument directly, unchecked, so null is kept and a repeated call overwrites.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;

public final class CmsLiveDetailsFragmentInjector {
    public static void injectPlayViewModel(CmsLiveDetailsFragment target, AuthorizeAndPlayCallback playViewModel) {
        target.playViewModel = playViewModel;
    }

    public static void injectCatchupViewModel(CmsLiveDetailsFragment target, AuthorizeViewModel catchupViewModel) {
        target.catchupViewModel = catchupViewModel;
    }
}
