/*
 * Supplies SchibstedClientIdentityInterceptor objects to Dagger, building each one with the
 * PropertiesManager that the held provider yields at get time.
 */
package no.cysato.data.common.api.schibsted;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class SchibstedClientIdentityInterceptor_Factory implements Factory<SchibstedClientIdentityInterceptor> {
  /**
   * Held as a provider rather than a value, so each get call resolves the manager again, subject
   * to how the binding is scoped.
   */
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public SchibstedClientIdentityInterceptor_Factory(Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public SchibstedClientIdentityInterceptor get() {
    return newInstance(propertiesManagerProvider.get());
  }

  /**
   * Static alternative to the constructor; each call wraps the given provider in a new factory.
   */
  public static SchibstedClientIdentityInterceptor_Factory create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new SchibstedClientIdentityInterceptor_Factory(propertiesManagerProvider);
  }

  public static SchibstedClientIdentityInterceptor newInstance(PropertiesManager propertiesManager) {
    return new SchibstedClientIdentityInterceptor(propertiesManager);
  }
}
