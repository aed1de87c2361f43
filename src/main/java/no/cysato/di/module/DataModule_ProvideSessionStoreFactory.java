/*
 * Supplies a SessionStore built by DataModule from an Android Context. get() resolves the Context
 * and passes it to the static provideSessionStore, which calls the module and rejects a null
 * result.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;

public final class DataModule_ProvideSessionStoreFactory implements Factory<SessionStore> {
  private final DataModule module;

  /**
   * The bound Context is chosen where the provider is bound; this class only forwards it.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvideSessionStoreFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    // No session store is cached here; each call asks the module again.
    return provideSessionStore(module, contextProvider.get());
  }

  public static DataModule_ProvideSessionStoreFactory create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideSessionStoreFactory(module, contextProvider);
  }

  public static SessionStore provideSessionStore(DataModule instance, Context context) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStore(context));
  }
}
