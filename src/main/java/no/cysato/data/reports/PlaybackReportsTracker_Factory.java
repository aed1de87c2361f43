/*
 * Builds PlaybackReportsTracker instances from three providers: a playback state dispatcher, a
 * reports repository and a reports scheduler. The static create wraps the providers in a factory.
 * get() resolves all three and passes them to newInstance. newInstance calls the constructor
 * directly, so callers that already hold the dependencies can skip the providers.
 */
package no.cysato.data.reports;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.reports.ReportsRepository;
import no.cysato.data.playback.PlaybackStateDispatcher;

public final class PlaybackReportsTracker_Factory implements Factory<PlaybackReportsTracker> {
  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<ReportsScheduler> reportsSchedulerProvider;

  public PlaybackReportsTracker_Factory(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<ReportsScheduler> reportsSchedulerProvider) {
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.reportsSchedulerProvider = reportsSchedulerProvider;
  }

  @Override
  public PlaybackReportsTracker get() {
    // Java evaluates arguments left to right, so the dispatcher is resolved first, then the
    // repository, then the scheduler; each call yields a new tracker.
    return newInstance(stateDispatcherProvider.get(), reportsRepositoryProvider.get(), reportsSchedulerProvider.get());
  }

  public static PlaybackReportsTracker_Factory create(
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<ReportsScheduler> reportsSchedulerProvider) {
    return new PlaybackReportsTracker_Factory(stateDispatcherProvider, reportsRepositoryProvider, reportsSchedulerProvider);
  }

  public static PlaybackReportsTracker newInstance(PlaybackStateDispatcher stateDispatcher,
      ReportsRepository reportsRepository, ReportsScheduler reportsScheduler) {
    return new PlaybackReportsTracker(stateDispatcher, reportsRepository, reportsScheduler);
  }
}
