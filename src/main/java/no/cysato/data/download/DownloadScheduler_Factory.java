/*
 * Builds DownloadScheduler objects for Dagger from an Android Context and a DownloadQueueHandler.
 * get() takes one value from each provider, context first, and passes both to newInstance, which
 * calls the scheduler constructor. Every get() returns a new scheduler.
 */
package no.cysato.data.download;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadScheduler_Factory implements Factory<DownloadScheduler> {
  /**
   * Both provider fields are final and set only by the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DownloadQueueHandler> queueHandlerProvider;

  public DownloadScheduler_Factory(Provider<Context> contextProvider,
      Provider<DownloadQueueHandler> queueHandlerProvider) {
    this.contextProvider = contextProvider;
    this.queueHandlerProvider = queueHandlerProvider;
  }

  @Override
  public DownloadScheduler get() {
    return newInstance(contextProvider.get(), queueHandlerProvider.get());
  }

  public static DownloadScheduler_Factory create(Provider<Context> contextProvider,
      Provider<DownloadQueueHandler> queueHandlerProvider) {
    return new DownloadScheduler_Factory(contextProvider, queueHandlerProvider);
  }

  /**
   * Use this when the Context and queue handler are already at hand.
   */
  public static DownloadScheduler newInstance(Context context,
      DownloadQueueHandler queueHandler) {
    return new DownloadScheduler(context, queueHandler);
  }
}
