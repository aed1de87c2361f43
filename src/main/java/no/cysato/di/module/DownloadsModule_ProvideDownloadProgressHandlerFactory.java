/*
 * Exposes DownloadsModule.provideDownloadProgressHandler as a Dagger Factory. It takes no
 * dependencies, so get() only forwards the stored module to the static method.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.cysato.data.download.DownloadProgressHandler;

public final class DownloadsModule_ProvideDownloadProgressHandlerFactory
    implements Factory<DownloadProgressHandler> {
  private final DownloadsModule module;

  public DownloadsModule_ProvideDownloadProgressHandlerFactory(DownloadsModule module) {
    this.module = module;
  }

  @Override
  public DownloadProgressHandler get() {
    return provideDownloadProgressHandler(module);
  }

  public static DownloadsModule_ProvideDownloadProgressHandlerFactory create(
      DownloadsModule module) {
    return new DownloadsModule_ProvideDownloadProgressHandlerFactory(module);
  }

  public static DownloadProgressHandler provideDownloadProgressHandler(DownloadsModule instance) {
    // Rejects a null handler with NullPointerException, so the dispatcher and queue-handler
    // factories that take one never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadProgressHandler());
  }
}
