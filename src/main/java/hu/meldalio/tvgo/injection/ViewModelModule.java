package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BookmarkViewModel;
import hu.meldalio.tvgo.memapi.query.PlaybackViewModel;
import hu.meldalio.tvgo.memapi.query.RecordViewModel;

/**
 * These ViewModels are scoped to the activity's ViewModelStore. Repeated calls return the same
 * instance, and setService overwrites its service each time.
 */
public abstract class ViewModelModule {
    static RecordViewModel provideRecordViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        RecordViewModel r = ViewModelProviders.of(activity).get(RecordViewModel.class);
        r.setService(service);
        return r;
    }

    static BookmarkViewModel provideBookmarkViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        BookmarkViewModel r = ViewModelProviders.of(activity).get(BookmarkViewModel.class);
        r.setService(service);
        return r;
    }

    static PlaybackViewModel providePlaybackViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        PlaybackViewModel r = ViewModelProviders.of(activity).get(PlaybackViewModel.class);
        r.setService(service);
        return r;
    }

    /**
     * Returns null, and its factory passes this through without checkNotNull.
     */
    static Fragment provideFragment() {
        return null;
    }
}
