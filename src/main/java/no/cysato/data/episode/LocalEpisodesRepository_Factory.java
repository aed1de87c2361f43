/*
 * Builds LocalEpisodesRepository objects for Dagger from an EpisodesDao provider. get() fetches
 * one DAO and passes it to newInstance, which calls the repository constructor. No instance is
 * kept here, so every get() returns a new repository.
 */
package no.cysato.data.episode;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.data.db.dao.EpisodesDao;

public final class LocalEpisodesRepository_Factory implements Factory<LocalEpisodesRepository> {
  private final Provider<EpisodesDao> episodesDaoProvider;

  public LocalEpisodesRepository_Factory(Provider<EpisodesDao> episodesDaoProvider) {
    this.episodesDaoProvider = episodesDaoProvider;
  }

  @Override
  public LocalEpisodesRepository get() {
    return newInstance(episodesDaoProvider.get());
  }

  public static LocalEpisodesRepository_Factory create(
      Provider<EpisodesDao> episodesDaoProvider) {
    return new LocalEpisodesRepository_Factory(episodesDaoProvider);
  }

  /**
   * Static path for callers that already hold an EpisodesDao.
   */
  public static LocalEpisodesRepository newInstance(EpisodesDao episodesDao) {
    return new LocalEpisodesRepository(episodesDao);
  }
}
