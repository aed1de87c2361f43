/*
 * Supplies a DownloadScheduler to Dagger by resolving a Context and a DownloadQueueHandler from
 * their providers and handing both to DownloadsModule.provideDownloadScheduler. The factory stores
 * no scheduler, so each get call resolves both providers again and asks the module anew. Whether
 * one scheduler is reused is left to the module or to whatever scope wraps this factory. A null
 * result from the module is rejected with a NullPointerException.
 */
package no.cysato.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.download.DownloadQueueHandler;
import no.cysato.data.download.DownloadScheduler;

public final class DownloadsModule_ProvideDownloadSchedulerFactory implements Factory<DownloadScheduler> {
  private final DownloadsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadQueueHandler> queueHandlerProvider;

  public DownloadsModule_ProvideDownloadSchedulerFactory(DownloadsModule module,
      Provider<Context> contextProvider, Provider<DownloadQueueHandler> queueHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.queueHandlerProvider = queueHandlerProvider;
  }

  @Override
  public DownloadScheduler get() {
    // Java evaluates arguments left to right, so the Context provider is resolved before the queue
    // handler provider, and a failure in the first leaves the second untouched.
    return provideDownloadScheduler(module, contextProvider.get(), queueHandlerProvider.get());
  }

  public static DownloadsModule_ProvideDownloadSchedulerFactory create(DownloadsModule module,
      Provider<Context> contextProvider, Provider<DownloadQueueHandler> queueHandlerProvider) {
    return new DownloadsModule_ProvideDownloadSchedulerFactory(module, contextProvider, queueHandlerProvider);
  }

  public static DownloadScheduler provideDownloadScheduler(DownloadsModule instance,
      Context context, DownloadQueueHandler queueHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadScheduler(context, queueHandler));
  }
}
