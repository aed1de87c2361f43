/*
 * Fills the reportsHandler field of an already created ReportWorker rather than building one.
 * injectMembers fetches a handler from the provider and delegates to the static
 * injectReportsHandler.
 */
package no.cysato.data.reports;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportWorker_MembersInjector implements MembersInjector<ReportWorker> {
  private final Provider<ReportsHandler> reportsHandlerProvider;

  public ReportWorker_MembersInjector(Provider<ReportsHandler> reportsHandlerProvider) {
    this.reportsHandlerProvider = reportsHandlerProvider;
  }

  public static MembersInjector<ReportWorker> create(
      Provider<ReportsHandler> reportsHandlerProvider) {
    return new ReportWorker_MembersInjector(reportsHandlerProvider);
  }

  @Override
  public void injectMembers(ReportWorker instance) {
    injectReportsHandler(instance, reportsHandlerProvider.get());
  }

  public static void injectReportsHandler(ReportWorker instance, ReportsHandler reportsHandler) {
    // The field is assigned directly, so it must be visible to this package; a later call replaces
    // the handler set by an earlier one.
    instance.reportsHandler = reportsHandler;
  }
}
