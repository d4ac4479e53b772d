/*
 * Hands out player-related view models scoped to a VisualOnPlayerViewActivity. Each method asks
 * ViewModelProviders for the activity's instance, which is created once per activity store and
 * reused afterward, then sets the TvgoMemApi on it before returning. The view-model factories in
 * this package call these methods and null-check their results.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BookmarkViewModel;
import hu.meldalio.tvgo.memapi.query.PlaybackViewModel;
import hu.meldalio.tvgo.memapi.query.RecordViewModel;

public abstract class ViewModelModule {
    static RecordViewModel provideRecordViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        RecordViewModel viewModel = ViewModelProviders.of(activity).get(RecordViewModel.class);
        // The service is set on every call, so a reused view model gets the latest TvgoMemApi.
        viewModel.setService(service);
        return viewModel;
    }

    static BookmarkViewModel provideBookmarkViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        BookmarkViewModel viewModel = ViewModelProviders.of(activity).get(BookmarkViewModel.class);
        viewModel.setService(service);
        return viewModel;
    }

    static PlaybackViewModel providePlaybackViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        PlaybackViewModel viewModel = ViewModelProviders.of(activity).get(PlaybackViewModel.class);
        viewModel.setService(service);
        return viewModel;
    }

    static Fragment provideFragment() {
        return null;
    }
}
