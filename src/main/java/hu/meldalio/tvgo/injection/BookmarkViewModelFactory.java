/*
 * Supplies a BookmarkViewModel by passing the current VisualOnPlayerViewActivity and TvgoMemApi
 * from their providers to ViewModelModule.provideBookmarkViewModel. That method scopes the view
 * model to the activity and attaches the service.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BookmarkViewModel;

import javax.inject.Provider;

public final class BookmarkViewModelFactory implements Factory<BookmarkViewModel> {
    private Provider<VisualOnPlayerViewActivity> activityProvider;
    private Provider<TvgoMemApi> memApiProvider;

    @Override
    public BookmarkViewModel get() {
        return provideInstance();
    }

    public BookmarkViewModel provideInstance() {
        return proxyProvideBookmarkViewModel(activityProvider.get(), memApiProvider.get());
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null.
     */
    public static BookmarkViewModel proxyProvideBookmarkViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        return Preconditions.checkNotNull(ViewModelModule.provideBookmarkViewModel(activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
