/*
 * Supplies PropertiesManager values by passing the held AppModule and a Context fetched from its
 * provider into AppModule.providePropertiesManager. get is the per-request path, and the static
 * method is the direct one for a caller that already holds a Context.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class AppModule_ProvidePropertiesManagerFactory implements Factory<PropertiesManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePropertiesManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PropertiesManager get() {
    // A fresh Context is fetched on each call, and no result is stored.
    return providePropertiesManager(module, contextProvider.get());
  }

  public static AppModule_ProvidePropertiesManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePropertiesManagerFactory(module, contextProvider);
  }

  public static PropertiesManager providePropertiesManager(AppModule instance, Context context) {
    // A null from the module method becomes a NullPointerException instead of a null result.
    return Preconditions.checkNotNullFromProvides(instance.providePropertiesManager(context));
  }
}
