/*
 * Creates a ReportsScheduler from an Android Context: get() resolves the context provider on each
 * call and newInstance passes the context to the constructor, giving a new scheduler every time.
 */
package no.cysato.data.reports;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsScheduler_Factory implements Factory<ReportsScheduler> {
  private final Provider<Context> contextProvider;

  public ReportsScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static ReportsScheduler_Factory create(Provider<Context> contextProvider) {
    return new ReportsScheduler_Factory(contextProvider);
  }

  public static ReportsScheduler newInstance(Context context) {
    return new ReportsScheduler(context);
  }
}
