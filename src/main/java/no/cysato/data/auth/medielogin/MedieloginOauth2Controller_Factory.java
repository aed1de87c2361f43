/*
 * Builds MedieloginOauth2Controller objects. The factory keeps a PropertiesManager provider and
 * resolves it on each get call to construct a new controller through newInstance.
 */
package no.cysato.data.auth.medielogin;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class MedieloginOauth2Controller_Factory implements Factory<MedieloginOauth2Controller> {
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public MedieloginOauth2Controller_Factory(
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public MedieloginOauth2Controller get() {
    return newInstance(propertiesManagerProvider.get());
  }

  public static MedieloginOauth2Controller_Factory create(
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new MedieloginOauth2Controller_Factory(propertiesManagerProvider);
  }

  /**
   * Static shortcut that takes a PropertiesManager directly, so a controller can be built without
   * any provider.
   */
  public static MedieloginOauth2Controller newInstance(PropertiesManager propertiesManager) {
    return new MedieloginOauth2Controller(propertiesManager);
  }
}
