/*
 * Supplies StethoManager by calling AppModule.provideStethoManager on the held module; it needs no
 * other inputs, so only the module is bound.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.utils.StethoManager;

public final class AppModule_ProvideStethoManagerFactory implements Factory<StethoManager> {
  private final AppModule module;

  public AppModule_ProvideStethoManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StethoManager get() {
    return provideStethoManager(module);
  }

  public static AppModule_ProvideStethoManagerFactory create(AppModule module) {
    return new AppModule_ProvideStethoManagerFactory(module);
  }

  public static StethoManager provideStethoManager(AppModule instance) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStethoManager());
  }
}
