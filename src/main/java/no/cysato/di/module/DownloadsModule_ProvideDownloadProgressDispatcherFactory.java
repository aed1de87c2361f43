/*
 * Supplies a DownloadProgressDispatcher built by DownloadsModule from a DownloadProgressHandler.
 * get() resolves the handler and passes it to the static provideDownloadProgressDispatcher, which
 * calls the module and rejects a null result. The dispatcher is an input to DataModule's
 * downloads-repository factory.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.download.DownloadProgressDispatcher;
import no.cysato.data.download.DownloadProgressHandler;

public final class DownloadsModule_ProvideDownloadProgressDispatcherFactory
    implements Factory<DownloadProgressDispatcher> {
  private final DownloadsModule module;

  /**
   * The handler type comes from DownloadsModule.provideDownloadProgressHandler and is also an
   * input to the queue-handler factory.
   */
  private final Provider<DownloadProgressHandler> handlerProvider;

  public DownloadsModule_ProvideDownloadProgressDispatcherFactory(
      DownloadsModule module, Provider<DownloadProgressHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public DownloadProgressDispatcher get() {
    // Each call resolves the handler and calls the module again; this class caches nothing.
    return provideDownloadProgressDispatcher(module, handlerProvider.get());
  }

  public static DownloadsModule_ProvideDownloadProgressDispatcherFactory create(
      DownloadsModule module, Provider<DownloadProgressHandler> handlerProvider) {
    return new DownloadsModule_ProvideDownloadProgressDispatcherFactory(module, handlerProvider);
  }

  public static DownloadProgressDispatcher provideDownloadProgressDispatcher(
      DownloadsModule instance, DownloadProgressHandler handler) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDownloadProgressDispatcher(handler));
  }
}
