/*
 * Builds SanityClientIdentityInterceptor objects for Dagger. Each get call fetches a
 * PropertiesManager from the stored provider and passes it to the constructor, while newInstance
 * lets a caller supply the manager directly.
 */
package no.cysato.data.common.api.sanity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class SanityClientIdentityInterceptor_Factory implements Factory<SanityClientIdentityInterceptor> {
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public SanityClientIdentityInterceptor_Factory(Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public SanityClientIdentityInterceptor get() {
    // The provider is read here, not when the factory is built, so the manager is resolved only
    // when an interceptor is requested.
    return newInstance(propertiesManagerProvider.get());
  }

  public static SanityClientIdentityInterceptor_Factory create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new SanityClientIdentityInterceptor_Factory(propertiesManagerProvider);
  }

  public static SanityClientIdentityInterceptor newInstance(PropertiesManager propertiesManager) {
    return new SanityClientIdentityInterceptor(propertiesManager);
  }
}
