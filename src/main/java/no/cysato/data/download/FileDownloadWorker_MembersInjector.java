/*
 * Fills the downloadQueueHandler field of a FileDownloadWorker that someone else has already
 * created. injectMembers takes one value from the provider and hands it to the static
 * injectDownloadQueueHandler, which writes the field directly.
 */
package no.cysato.data.download;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileDownloadWorker_MembersInjector implements MembersInjector<FileDownloadWorker> {
  private final Provider<DownloadQueueHandler> downloadQueueHandlerProvider;

  public FileDownloadWorker_MembersInjector(
      Provider<DownloadQueueHandler> downloadQueueHandlerProvider) {
    this.downloadQueueHandlerProvider = downloadQueueHandlerProvider;
  }

  public static MembersInjector<FileDownloadWorker> create(
      Provider<DownloadQueueHandler> downloadQueueHandlerProvider) {
    return new FileDownloadWorker_MembersInjector(downloadQueueHandlerProvider);
  }

  @Override
  public void injectMembers(FileDownloadWorker instance) {
    // Each call asks the provider again, so injecting the same worker twice can replace its
    // handler with a different object.
    injectDownloadQueueHandler(instance, downloadQueueHandlerProvider.get());
  }

  public static void injectDownloadQueueHandler(FileDownloadWorker instance,
      DownloadQueueHandler downloadQueueHandler) {
    // A direct write from another class in the same package only compiles if the worker's field is
    // not private. Any value already in the field is overwritten.
    instance.downloadQueueHandler = downloadQueueHandler;
  }
}
