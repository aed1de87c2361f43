/*
 * Supplies PolitikenClientIdentityInterceptor instances to Dagger, each built from a
 * PropertiesManager obtained through a provider.
 */
package no.cysato.data.common.api.politiken;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class PolitikenClientIdentityInterceptor_Factory implements Factory<PolitikenClientIdentityInterceptor> {
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public PolitikenClientIdentityInterceptor_Factory(
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public PolitikenClientIdentityInterceptor get() {
    // The PropertiesManager is fetched per call, not captured at construction, so the factory may
    // exist before that dependency is ready.
    return newInstance(propertiesManagerProvider.get());
  }

  /**
   * Static alternative to the public constructor; both store the given provider unchanged for
   * later get() calls.
   */
  public static PolitikenClientIdentityInterceptor_Factory create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new PolitikenClientIdentityInterceptor_Factory(propertiesManagerProvider);
  }

  public static PolitikenClientIdentityInterceptor newInstance(
      PropertiesManager propertiesManager) {
    return new PolitikenClientIdentityInterceptor(propertiesManager);
  }
}
