/*
 * Supplies the MediaDatabase that each DAO binding here consumes, built from a Context by
 * PersistenceModule.provideMediaDatabase.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;

public final class PersistenceModule_ProvideMediaDatabaseFactory implements Factory<MediaDatabase> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideMediaDatabaseFactory(PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaDatabase get() {
    // This factory keeps no instance, so each get call asks the module for a database again.
    // Sharing one database across DAOs relies on the binding being scoped or cached outside this
    // class.
    return provideMediaDatabase(module, contextProvider.get());
  }

  public static PersistenceModule_ProvideMediaDatabaseFactory create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideMediaDatabaseFactory(module, contextProvider);
  }

  public static MediaDatabase provideMediaDatabase(PersistenceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaDatabase(context));
  }
}
