/*
 * Supplies a ReportsDao by pulling a MediaDatabase from its provider and passing it to
 * PersistenceModule.provideReportDao. get() resolves the database on each call, and the static
 * provideReportDao wraps the module call in Dagger's null check, so a null result fails at once
 * with a NullPointerException.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.ReportsDao;

public final class PersistenceModule_ProvideReportDaoFactory implements Factory<ReportsDao> {
  private final PersistenceModule module;

  private final Provider<MediaDatabase> dbProvider;

  public PersistenceModule_ProvideReportDaoFactory(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReportsDao get() {
    // No result is cached here, so two get() calls ask dbProvider twice and call the module method
    // twice.
    return provideReportDao(module, dbProvider.get());
  }

  public static PersistenceModule_ProvideReportDaoFactory create(PersistenceModule module,
      Provider<MediaDatabase> dbProvider) {
    return new PersistenceModule_ProvideReportDaoFactory(module, dbProvider);
  }

  public static ReportsDao provideReportDao(PersistenceModule instance, MediaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideReportDao(db));
  }
}
