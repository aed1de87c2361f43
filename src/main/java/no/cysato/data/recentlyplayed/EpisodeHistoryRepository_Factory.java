/*
 * Supplies EpisodeHistoryRepository objects for Dagger. get() pulls an EpisodeHistoryDao from the
 * stored provider and hands it to newInstance, which calls the constructor, so every get() builds
 * a new repository.
 */
package no.cysato.data.recentlyplayed;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.db.dao.EpisodeHistoryDao;

public final class EpisodeHistoryRepository_Factory implements Factory<EpisodeHistoryRepository> {
  private final Provider<EpisodeHistoryDao> historyDaoProvider;

  public EpisodeHistoryRepository_Factory(Provider<EpisodeHistoryDao> historyDaoProvider) {
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public EpisodeHistoryRepository get() {
    // The provider is asked again on each call, so the dao passed in is whatever that provider
    // returns at that moment.
    return newInstance(historyDaoProvider.get());
  }

  public static EpisodeHistoryRepository_Factory create(
      Provider<EpisodeHistoryDao> historyDaoProvider) {
    return new EpisodeHistoryRepository_Factory(historyDaoProvider);
  }

  public static EpisodeHistoryRepository newInstance(EpisodeHistoryDao historyDao) {
    return new EpisodeHistoryRepository(historyDao);
  }
}
