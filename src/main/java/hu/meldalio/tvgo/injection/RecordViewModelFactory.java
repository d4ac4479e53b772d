/*
 * Supplies a RecordViewModel by passing the VisualOnPlayerViewActivity and TvgoMemApi from its
 * providers to ViewModelModule.provideRecordViewModel. That method asks ViewModelProviders for the
 * activity's view model, so repeated gets for the same activity yield the same RecordViewModel,
 * with the service set again each time.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.RecordViewModel;

import javax.inject.Provider;

public final class RecordViewModelFactory implements Factory<RecordViewModel> {
    private Provider<VisualOnPlayerViewActivity> activityProvider;
    private Provider<TvgoMemApi> memApiProvider;

    @Override
    public RecordViewModel get() {
        return provideInstance();
    }

    public RecordViewModel provideInstance() {
        return proxyProvideRecordViewModel(activityProvider.get(), memApiProvider.get());
    }

    public static RecordViewModel proxyProvideRecordViewModel(VisualOnPlayerViewActivity activity, TvgoMemApi service) {
        // A null from provideRecordViewModel throws NullPointerException here.
        return Preconditions.checkNotNull(ViewModelModule.provideRecordViewModel(activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
