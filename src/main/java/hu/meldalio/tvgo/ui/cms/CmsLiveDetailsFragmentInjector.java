package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;

/**
 * liveChannelsHandler is stored as playViewModel, and liveProgramRepo as catchupViewModel.
 */
public final class CmsLiveDetailsFragmentInjector {
    public static void injectLiveChannelsHandler(CmsLiveDetailsFragment target, AuthorizeAndPlayCallback liveChannelsHandler) {
        target.playViewModel = liveChannelsHandler;
    }

    public static void injectLiveProgramRepo(CmsLiveDetailsFragment target, AuthorizeViewModel liveProgramRepo) {
        target.catchupViewModel = liveProgramRepo;
    }
}
