/*
 * Supplies MedieloginClientIdentityInterceptor instances to Dagger, each wrapping a
 * PropertiesManager supplied through a provider.
 */
package no.cysato.data.common.api.medielogin;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class MedieloginClientIdentityInterceptor_Factory implements Factory<MedieloginClientIdentityInterceptor> {
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public MedieloginClientIdentityInterceptor_Factory(
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public MedieloginClientIdentityInterceptor get() {
    // Resolving the provider here rather than in the constructor defers the PropertiesManager
    // lookup until an interceptor is actually requested, and yields a new interceptor each time.
    return newInstance(propertiesManagerProvider.get());
  }

  public static MedieloginClientIdentityInterceptor_Factory create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new MedieloginClientIdentityInterceptor_Factory(propertiesManagerProvider);
  }

  /**
   * Builds an interceptor straight from a PropertiesManager without going through any provider.
   */
  public static MedieloginClientIdentityInterceptor newInstance(
      PropertiesManager propertiesManager) {
    return new MedieloginClientIdentityInterceptor(propertiesManager);
  }
}
