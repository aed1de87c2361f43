/*
 * Exposes DataFlavorModule.provideOauth2Controller as a Dagger Factory. It needs no other
 * dependency, so get() only forwards the stored module to the static provider method.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.core.interactor.auth.Oauth2Controller;

public final class DataFlavorModule_ProvideOauth2ControllerFactory
    implements Factory<Oauth2Controller> {
  private final DataFlavorModule module;

  public DataFlavorModule_ProvideOauth2ControllerFactory(DataFlavorModule module) {
    this.module = module;
  }

  @Override
  public Oauth2Controller get() {
    return provideOauth2Controller(module);
  }

  public static DataFlavorModule_ProvideOauth2ControllerFactory create(DataFlavorModule module) {
    return new DataFlavorModule_ProvideOauth2ControllerFactory(module);
  }

  public static Oauth2Controller provideOauth2Controller(DataFlavorModule instance) {
    // Throws NullPointerException rather than return a null controller when the module yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideOauth2Controller());
  }
}
