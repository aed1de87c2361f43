/*
 * Supplies a PlaybackReportsTracker that ReportsModule builds from the PlaybackStateDispatcher, a
 * ReportsRepository and a ReportsScheduler. The constructor and create() only store the module and
 * the three providers. get() resolves them in that order and passes the results to the static
 * providePlaybackReportTracker, which calls the module and rejects a null result.
 * ProgressSyncModule's tracker takes the same PlaybackStateDispatcher type, so both trackers draw
 * on the same binding for it.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.repo.reports.ReportsRepository;
import no.cysato.data.playback.PlaybackStateDispatcher;
import no.cysato.data.reports.PlaybackReportsTracker;
import no.cysato.data.reports.ReportsScheduler;

public final class ReportsModule_ProvidePlaybackReportTrackerFactory implements Factory<PlaybackReportsTracker> {
  private final ReportsModule module;

  private final Provider<PlaybackStateDispatcher> stateDispatcherProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<ReportsScheduler> reportsSchedulerProvider;

  public ReportsModule_ProvidePlaybackReportTrackerFactory(ReportsModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<ReportsScheduler> reportsSchedulerProvider) {
    this.module = module;
    this.stateDispatcherProvider = stateDispatcherProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.reportsSchedulerProvider = reportsSchedulerProvider;
  }

  @Override
  public PlaybackReportsTracker get() {
    // A provider that throws stops the ones after it, so the scheduler is asked only after the
    // dispatcher and the repository have resolved.
    return providePlaybackReportTracker(module, stateDispatcherProvider.get(), reportsRepositoryProvider.get(), reportsSchedulerProvider.get());
  }

  public static ReportsModule_ProvidePlaybackReportTrackerFactory create(ReportsModule module,
      Provider<PlaybackStateDispatcher> stateDispatcherProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<ReportsScheduler> reportsSchedulerProvider) {
    return new ReportsModule_ProvidePlaybackReportTrackerFactory(module, stateDispatcherProvider, reportsRepositoryProvider, reportsSchedulerProvider);
  }

  public static PlaybackReportsTracker providePlaybackReportTracker(ReportsModule instance,
      PlaybackStateDispatcher stateDispatcher, ReportsRepository reportsRepository,
      ReportsScheduler reportsScheduler) {
    // The null check turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackReportTracker(stateDispatcher, reportsRepository, reportsScheduler));
  }
}
