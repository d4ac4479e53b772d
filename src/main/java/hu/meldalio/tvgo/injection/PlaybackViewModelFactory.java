/*
 * Supplies a PlaybackViewModel tied to the player activity: each get() reads the
 * VisualOnPlayerViewActivity and TvgoMemApi providers and passes both to
 * ViewModelModule.providePlaybackViewModel. That method fetches the activity-scoped view model and
 * sets the service on it.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.PlaybackViewModel;

import javax.inject.Provider;

public final class PlaybackViewModelFactory implements Factory<PlaybackViewModel> {
    private Provider<VisualOnPlayerViewActivity> activityProvider;
    private Provider<TvgoMemApi> memApiProvider;

    /**
     * Only stores the providers, so nothing is resolved until get() runs.
     */
    public PlaybackViewModelFactory(Provider<VisualOnPlayerViewActivity> activityProvider, Provider<TvgoMemApi> memApiProvider) {
        this.activityProvider = activityProvider;
        this.memApiProvider = memApiProvider;
    }

    @Override
    public PlaybackViewModel get() {
        return provideInstance();
    }

    public PlaybackViewModel provideInstance() {
        return proxyProvidePlaybackViewModel(activityProvider.get(), memApiProvider.get());
    }

    /**
     * A null from the module becomes a NullPointerException with the message shown.
     */
    public static PlaybackViewModel proxyProvidePlaybackViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        return Preconditions.checkNotNull(ViewModelModule.providePlaybackViewModel(activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
