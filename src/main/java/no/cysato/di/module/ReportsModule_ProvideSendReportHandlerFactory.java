/*
 * Supplies a ReportsHandler that ReportsModule builds from a ReportsRepository. get() resolves the
 * repository provider and delegates to the static provideSendReportHandler, which calls the module
 * and throws NullPointerException if the result is null.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.reports.ReportsRepository;
import no.cysato.data.reports.ReportsHandler;

public final class ReportsModule_ProvideSendReportHandlerFactory implements Factory<ReportsHandler> {
  private final ReportsModule module;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  public ReportsModule_ProvideSendReportHandlerFactory(ReportsModule module,
      Provider<ReportsRepository> reportsRepositoryProvider) {
    this.module = module;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
  }

  @Override
  public ReportsHandler get() {
    // The repository is resolved again on each call; ReportsModule's report tracker also takes
    // ReportsRepository, so the handler and the tracker draw on the same binding.
    return provideSendReportHandler(module, reportsRepositoryProvider.get());
  }

  public static ReportsModule_ProvideSendReportHandlerFactory create(ReportsModule module,
      Provider<ReportsRepository> reportsRepositoryProvider) {
    return new ReportsModule_ProvideSendReportHandlerFactory(module, reportsRepositoryProvider);
  }

  public static ReportsHandler provideSendReportHandler(ReportsModule instance,
      ReportsRepository reportsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSendReportHandler(reportsRepository));
  }
}
