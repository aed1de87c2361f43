/*
 * Assembles SanityReportsRepository from four dependencies: an Android Context, a ReportsClient, a
 * ReportsDao and a DeviceMetadataManager. Each is held as a provider. get() resolves them and
 * forwards them to newInstance, which calls the constructor, so every get() yields a fresh
 * repository. The static create does the same wiring as the public constructor and serves as the
 * static entry point.
 */
package no.cysato.data.reports.sanity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.api.ReportsClient;
import no.cysato.data.common.DeviceMetadataManager;
import no.cysato.data.db.dao.ReportsDao;

public final class SanityReportsRepository_Factory implements Factory<SanityReportsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ReportsClient> apiClientProvider;

  private final Provider<ReportsDao> reportsDaoProvider;

  private final Provider<DeviceMetadataManager> deviceMetadataManagerProvider;

  public SanityReportsRepository_Factory(Provider<Context> contextProvider,
      Provider<ReportsClient> apiClientProvider, Provider<ReportsDao> reportsDaoProvider,
      Provider<DeviceMetadataManager> deviceMetadataManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.reportsDaoProvider = reportsDaoProvider;
    this.deviceMetadataManagerProvider = deviceMetadataManagerProvider;
  }

  @Override
  public SanityReportsRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in the order context,
    // api client, dao, metadata manager; if one throws, the later ones are not asked.
    return newInstance(contextProvider.get(), apiClientProvider.get(), reportsDaoProvider.get(), deviceMetadataManagerProvider.get());
  }

  public static SanityReportsRepository_Factory create(Provider<Context> contextProvider,
      Provider<ReportsClient> apiClientProvider, Provider<ReportsDao> reportsDaoProvider,
      Provider<DeviceMetadataManager> deviceMetadataManagerProvider) {
    return new SanityReportsRepository_Factory(contextProvider, apiClientProvider, reportsDaoProvider, deviceMetadataManagerProvider);
  }

  public static SanityReportsRepository newInstance(Context context, ReportsClient apiClient,
      ReportsDao reportsDao, DeviceMetadataManager deviceMetadataManager) {
    return new SanityReportsRepository(context, apiClient, reportsDao, deviceMetadataManager);
  }
}
