/*
 * Creates ProgressSyncScheduler objects from an Android Context provider, resolving the Context
 * only when get() runs and passing it to newInstance.
 */
package no.cysato.data.progresssync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressSyncScheduler_Factory implements Factory<ProgressSyncScheduler> {
  private final Provider<Context> contextProvider;

  public ProgressSyncScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressSyncScheduler get() {
    // Builds a new scheduler per call, each bound to the Context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static ProgressSyncScheduler_Factory create(Provider<Context> contextProvider) {
    return new ProgressSyncScheduler_Factory(contextProvider);
  }

  public static ProgressSyncScheduler newInstance(Context context) {
    return new ProgressSyncScheduler(context);
  }
}
