/*
 * Turns the Retrofit supplied by the provider into an ICmsService through CmsServiceModule,
 * checking the result for null.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.cms.api.ICmsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for {@link CmsServiceModule}.
 */
public final class CmsServiceFactory implements Factory<ICmsService> {
  private Provider<Retrofit> retrofitProvider;

  public CmsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ICmsService createCmsService(final Retrofit retrofit) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(CmsServiceModule.provideCmsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ICmsService resolveCmsService() {
    return createCmsService(retrofitProvider.get());
  }

  @Override
  public ICmsService get() {
    // Each call asks Retrofit to create the service again and does not reuse an earlier one.
    return resolveCmsService();
  }
}
