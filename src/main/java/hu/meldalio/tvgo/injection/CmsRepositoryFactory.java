/*
 * Builds a CmsRepository from an ICmsService by calling a CmsServiceModule instance, because
 * provideCmsRepository is not static, unlike the module's other provider methods.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.cms.CmsRepository;
import hu.meldalio.tvgo.cms.api.ICmsService;

import javax.inject.Provider;

/**
 * Factory for {@link CmsServiceModule}.
 */
public final class CmsRepositoryFactory implements Factory<CmsRepository> {
  /**
   * Held only so that the instance method provideCmsRepository can be called on it.
   */
  private CmsServiceModule moduleInstance;

  private Provider<ICmsService> serviceProvider;

  public CmsRepositoryFactory(CmsServiceModule moduleInstance, Provider<ICmsService> serviceProvider) {
    this.moduleInstance = moduleInstance;
    this.serviceProvider = serviceProvider;
  }

  public static CmsRepository createCmsRepository(final CmsServiceModule moduleInstance,
      final ICmsService service) {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(moduleInstance.provideCmsRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  public CmsRepository resolveCmsRepository() {
    return createCmsRepository(moduleInstance, serviceProvider.get());
  }

  @Override
  public CmsRepository get() {
    // Unscoped: each call fetches the service again, and the module builds a new CmsRepository
    // with new every time.
    return resolveCmsRepository();
  }
}
