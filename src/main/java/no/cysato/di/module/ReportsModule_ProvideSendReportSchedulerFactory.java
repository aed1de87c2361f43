/*
 * Supplies a ReportsScheduler that ReportsModule builds from an Android Context; get() resolves
 * the Context and delegates to the static provideSendReportScheduler, which calls the module and
 * throws NullPointerException on a null result.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.reports.ReportsScheduler;

public final class ReportsModule_ProvideSendReportSchedulerFactory implements Factory<ReportsScheduler> {
  private final ReportsModule module;

  private final Provider<Context> contextProvider;

  public ReportsModule_ProvideSendReportSchedulerFactory(ReportsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsScheduler get() {
    // The Context is read from its provider on each call, so this factory holds no Context between
    // calls.
    return provideSendReportScheduler(module, contextProvider.get());
  }

  public static ReportsModule_ProvideSendReportSchedulerFactory create(ReportsModule module,
      Provider<Context> contextProvider) {
    return new ReportsModule_ProvideSendReportSchedulerFactory(module, contextProvider);
  }

  public static ReportsScheduler provideSendReportScheduler(ReportsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSendReportScheduler(context));
  }
}
