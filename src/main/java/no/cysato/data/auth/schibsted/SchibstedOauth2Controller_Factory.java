/*
 * Supplies SchibstedOauth2Controller instances to Dagger, each built from a PropertiesManager
 * obtained through a provider.
 */
package no.cysato.data.auth.schibsted;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class SchibstedOauth2Controller_Factory implements Factory<SchibstedOauth2Controller> {
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public SchibstedOauth2Controller_Factory(
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public SchibstedOauth2Controller get() {
    // The provider is consulted on every call rather than once at factory construction, so the
    // factory can be created before a PropertiesManager is available.
    return newInstance(propertiesManagerProvider.get());
  }

  public static SchibstedOauth2Controller_Factory create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new SchibstedOauth2Controller_Factory(propertiesManagerProvider);
  }

  public static SchibstedOauth2Controller newInstance(PropertiesManager propertiesManager) {
    return new SchibstedOauth2Controller(propertiesManager);
  }
}
