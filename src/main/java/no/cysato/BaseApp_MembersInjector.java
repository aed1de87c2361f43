/*
 * Fills the propertiesManager field of an existing BaseApp. injectMembers pulls one
 * PropertiesManager from the stored provider and hands it to the static injectPropertiesManager,
 * which assigns the field directly.
 */
package no.cysato;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class BaseApp_MembersInjector implements MembersInjector<BaseApp> {
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public BaseApp_MembersInjector(Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  public static MembersInjector<BaseApp> create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new BaseApp_MembersInjector(propertiesManagerProvider);
  }

  @Override
  public void injectMembers(BaseApp instance) {
    // A fresh get() runs on every call, so whether repeated injections share one PropertiesManager
    // depends on how the provider is scoped.
    injectPropertiesManager(instance, propertiesManagerProvider.get());
  }

  public static void injectPropertiesManager(BaseApp instance,
      PropertiesManager propertiesManager) {
    instance.propertiesManager = propertiesManager;
  }
}
