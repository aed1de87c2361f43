/*
 * Supplies a DownloadQueueHandler built by DownloadsModule from a DownloadProgressHandler, a
 * DownloadClient and a DownloadQueue, each behind its own Provider. create stores the module and
 * the providers. get() resolves all three and passes them to the static
 * provideDownloadQueueHandler, which calls the module and refuses a null result. The queue comes
 * from DataModule.provideDownloadQueue, so building this handler also pulls in a
 * DownloadsRepository.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.api.DownloadClient;
import no.cysato.data.download.DownloadProgressHandler;
import no.cysato.data.download.DownloadQueue;
import no.cysato.data.download.DownloadQueueHandler;

public final class DownloadsModule_ProvideDownloadQueueHandlerFactory
    implements Factory<DownloadQueueHandler> {
  private final DownloadsModule module;

  /**
   * The same handler type also feeds the progress-dispatcher factory.
   */
  private final Provider<DownloadProgressHandler> progressHandlerProvider;

  private final Provider<DownloadClient> downloadClientProvider;

  /**
   * Its DownloadQueue is built from a DownloadsRepository by the DataModule queue factory.
   */
  private final Provider<DownloadQueue> downloadQueueProvider;

  public DownloadsModule_ProvideDownloadQueueHandlerFactory(
      DownloadsModule module,
      Provider<DownloadProgressHandler> progressHandlerProvider,
      Provider<DownloadClient> downloadClientProvider,
      Provider<DownloadQueue> downloadQueueProvider) {
    this.module = module;
    this.progressHandlerProvider = progressHandlerProvider;
    this.downloadClientProvider = downloadClientProvider;
    this.downloadQueueProvider = downloadQueueProvider;
  }

  @Override
  public DownloadQueueHandler get() {
    // Resolution order on every call follows Java's left-to-right argument evaluation: progress
    // handler first, then download client, then queue.
    return provideDownloadQueueHandler(
        module,
        progressHandlerProvider.get(),
        downloadClientProvider.get(),
        downloadQueueProvider.get());
  }

  public static DownloadsModule_ProvideDownloadQueueHandlerFactory create(
      DownloadsModule module,
      Provider<DownloadProgressHandler> progressHandlerProvider,
      Provider<DownloadClient> downloadClientProvider,
      Provider<DownloadQueue> downloadQueueProvider) {
    return new DownloadsModule_ProvideDownloadQueueHandlerFactory(
        module, progressHandlerProvider, downloadClientProvider, downloadQueueProvider);
  }

  public static DownloadQueueHandler provideDownloadQueueHandler(
      DownloadsModule instance,
      DownloadProgressHandler progressHandler,
      DownloadClient downloadClient,
      DownloadQueue downloadQueue) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDownloadQueueHandler(progressHandler, downloadClient, downloadQueue));
  }
}
