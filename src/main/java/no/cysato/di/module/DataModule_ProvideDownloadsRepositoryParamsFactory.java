/*
 * Exposes DataModule.provideDownloadsRepositoryParams as a Dagger Factory. It takes no
 * dependencies, so get() only forwards the stored module.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.core.repo.download.DownloadsRepositoryParams;

public final class DataModule_ProvideDownloadsRepositoryParamsFactory
    implements Factory<DownloadsRepositoryParams> {
  private final DataModule module;

  public DataModule_ProvideDownloadsRepositoryParamsFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DownloadsRepositoryParams get() {
    return provideDownloadsRepositoryParams(module);
  }

  public static DataModule_ProvideDownloadsRepositoryParamsFactory create(DataModule module) {
    return new DataModule_ProvideDownloadsRepositoryParamsFactory(module);
  }

  public static DownloadsRepositoryParams provideDownloadsRepositoryParams(DataModule instance) {
    // Rejects a null params object with NullPointerException, so the repository factory always
    // receives a value.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadsRepositoryParams());
  }
}
