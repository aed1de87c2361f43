/*
 * Supplies DefaultUserReportRepository instances built from an Android Context and a
 * PropertiesManager. The two providers are stored at construction. get() resolves both and passes
 * them to newInstance, which calls the constructor, so each call returns a new repository.
 */
package no.cysato.data.userreport;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.common.PropertiesManager;

public final class DefaultUserReportRepository_Factory implements Factory<DefaultUserReportRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PropertiesManager> propertiesManagerProvider;

  public DefaultUserReportRepository_Factory(Provider<Context> contextProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    this.contextProvider = contextProvider;
    this.propertiesManagerProvider = propertiesManagerProvider;
  }

  @Override
  public DefaultUserReportRepository get() {
    // The context provider is queried before the properties manager provider, following Java's
    // left to right argument order.
    return newInstance(contextProvider.get(), propertiesManagerProvider.get());
  }

  public static DefaultUserReportRepository_Factory create(Provider<Context> contextProvider,
      Provider<PropertiesManager> propertiesManagerProvider) {
    return new DefaultUserReportRepository_Factory(contextProvider, propertiesManagerProvider);
  }

  public static DefaultUserReportRepository newInstance(Context context,
      PropertiesManager propertiesManager) {
    return new DefaultUserReportRepository(context, propertiesManager);
  }
}
