/*
 * Supplies a UserReportRepository built by DataModule from an Android Context and a
 * PropertiesManager. get() resolves both from their providers and hands them to the static
 * provideUserReportRepository, which calls the module and rejects a null result.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.userreport.UserReportRepository;
import no.cysato.data.common.PropertiesManager;

public final class DataModule_ProvideUserReportRepositoryFactory
    implements Factory<UserReportRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get() alongside the context; neither dependency is stored between calls.
   */
  private final Provider<PropertiesManager> propertiesManagerProvider;

  public DataModule_ProvideUserReportRepositoryFactory(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public UserReportRepository get() {
    // The context is resolved before the properties manager, following Java's left-to-right
    // argument order.
    return provideUserReportRepository(
        module, contextProvider.get(), propertiesManagerProvider.get());
  }

  public static DataModule_ProvideUserReportRepositoryFactory create(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new DataModule_ProvideUserReportRepositoryFactory(
        module, contextProvider, propertiesManagerProvider);
  }

  public static UserReportRepository provideUserReportRepository(
      DataModule instance, Context context, PropertiesManager propertiesManager) {
    // A null from the module is turned into a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserReportRepository(context, propertiesManager));
  }
}
