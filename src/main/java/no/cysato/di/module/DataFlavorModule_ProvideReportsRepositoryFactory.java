/*
 * Exposes DataFlavorModule.provideReportsRepository through Dagger's Factory interface. It holds
 * only the module and asks it for a ReportsRepository on every get().
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.core.repo.reports.ReportsRepository;

public final class DataFlavorModule_ProvideReportsRepositoryFactory
    implements Factory<ReportsRepository> {
  private final DataFlavorModule module;

  public DataFlavorModule_ProvideReportsRepositoryFactory(DataFlavorModule module) {
    this.module = module;
  }

  @Override
  public ReportsRepository get() {
    // The module method is called again on each get(); this class keeps no instance between calls.
    return provideReportsRepository(module);
  }

  public static DataFlavorModule_ProvideReportsRepositoryFactory create(DataFlavorModule module) {
    return new DataFlavorModule_ProvideReportsRepositoryFactory(module);
  }

  public static ReportsRepository provideReportsRepository(DataFlavorModule instance) {
    // Wrapping the module call turns a null return into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReportsRepository());
  }
}
