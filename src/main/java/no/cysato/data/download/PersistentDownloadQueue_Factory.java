/*
 * Builds PersistentDownloadQueue objects for Dagger from a DownloadsRepository provider. get()
 * takes one repository from the provider and passes it to newInstance, which calls the queue
 * constructor, so each call yields a new queue.
 */
package no.cysato.data.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.download.DownloadsRepository;

public final class PersistentDownloadQueue_Factory implements Factory<PersistentDownloadQueue> {
  /**
   * Final and set once; this is the queue's only dependency.
   */
  private final Provider<DownloadsRepository> downloadsRepositoryProvider;

  public PersistentDownloadQueue_Factory(
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    this.downloadsRepositoryProvider = downloadsRepositoryProvider;
  }

  @Override
  public PersistentDownloadQueue get() {
    return newInstance(downloadsRepositoryProvider.get());
  }

  public static PersistentDownloadQueue_Factory create(
      Provider<DownloadsRepository> downloadsRepositoryProvider) {
    return new PersistentDownloadQueue_Factory(downloadsRepositoryProvider);
  }

  /**
   * Builds a queue directly from an existing repository, with no provider involved.
   */
  public static PersistentDownloadQueue newInstance(DownloadsRepository downloadsRepository) {
    return new PersistentDownloadQueue(downloadsRepository);
  }
}
