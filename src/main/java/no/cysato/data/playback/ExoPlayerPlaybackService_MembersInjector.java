/*
 * Fills eight dependency fields of an ExoPlayerPlaybackService that was created elsewhere, rather
 * than constructing the service. Each field has a provider stored at construction and a static
 * inject method that writes that field on a given instance. injectMembers calls the providers and
 * the static methods in a fixed order, handler first and progress-sync tracker last. Nothing runs
 * when the service is built, so its fields are filled only once some caller invokes injectMembers
 * or the individual static methods. The playback handler, session store and image loader are the
 * same types used by the playback controller and handler factories.
 */
package no.cysato.data.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.core.session.SessionStore;
import no.cysato.data.progresssync.ProgressSyncTracker;
import no.cysato.data.reports.PlaybackReportsTracker;
import no.cysato.presentation.common.content.image.ImageLoader;

public final class ExoPlayerPlaybackService_MembersInjector implements MembersInjector<ExoPlayerPlaybackService> {
  /**
   * The handler that the playback controller factory also receives; sharing one object depends on
   * its binding.
   */
  private final Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * These four tracker providers supply the service's history, reports, queue-end and
   * downloads-end tracking objects, each written to a field of the same name.
   */
  private final Provider<PlaybackHistoryTracker> playbackHistoryTrackerProvider;

  private final Provider<PlaybackReportsTracker> playbackReportsTrackerProvider;

  private final Provider<PlaybackQueueEndEventTracker> playbackQueueEndEventTrackerProvider;

  private final Provider<PlaybackDownloadsEndEventTracker> playbackDownloadsEndEventTrackerProvider;

  /**
   * Final like the other seven; all eight providers are fixed once the injector is built.
   */
  private final Provider<ProgressSyncTracker> progressSyncTrackerProvider;

  public ExoPlayerPlaybackService_MembersInjector(
      Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<PlaybackHistoryTracker> playbackHistoryTrackerProvider,
      Provider<PlaybackReportsTracker> playbackReportsTrackerProvider,
      Provider<PlaybackQueueEndEventTracker> playbackQueueEndEventTrackerProvider,
      Provider<PlaybackDownloadsEndEventTracker> playbackDownloadsEndEventTrackerProvider,
      Provider<ProgressSyncTracker> progressSyncTrackerProvider) {
    // Assignments are positional; all eight Provider types differ, so a swapped argument fails to
    // compile.
    this.playbackHandlerProvider = playbackHandlerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.playbackHistoryTrackerProvider = playbackHistoryTrackerProvider;
    this.playbackReportsTrackerProvider = playbackReportsTrackerProvider;
    this.playbackQueueEndEventTrackerProvider = playbackQueueEndEventTrackerProvider;
    this.playbackDownloadsEndEventTrackerProvider = playbackDownloadsEndEventTrackerProvider;
    this.progressSyncTrackerProvider = progressSyncTrackerProvider;
  }

  /**
   * Returns the general MembersInjector type, so callers only need injectMembers unless they reach
   * for the static methods.
   */
  public static MembersInjector<ExoPlayerPlaybackService> create(
      Provider<ExoPlayerPlaybackHandler> playbackHandlerProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<PlaybackHistoryTracker> playbackHistoryTrackerProvider,
      Provider<PlaybackReportsTracker> playbackReportsTrackerProvider,
      Provider<PlaybackQueueEndEventTracker> playbackQueueEndEventTrackerProvider,
      Provider<PlaybackDownloadsEndEventTracker> playbackDownloadsEndEventTrackerProvider,
      Provider<ProgressSyncTracker> progressSyncTrackerProvider) {
    return new ExoPlayerPlaybackService_MembersInjector(playbackHandlerProvider, imageLoaderProvider, sessionStoreProvider, playbackHistoryTrackerProvider, playbackReportsTrackerProvider, playbackQueueEndEventTrackerProvider, playbackDownloadsEndEventTrackerProvider, progressSyncTrackerProvider);
  }

  @Override
  public void injectMembers(ExoPlayerPlaybackService instance) {
    // The handler is injected first; no other inject method reads it, so the order only decides
    // which providers run first.
    injectPlaybackHandler(instance, playbackHandlerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectPlaybackHistoryTracker(instance, playbackHistoryTrackerProvider.get());
    injectPlaybackReportsTracker(instance, playbackReportsTrackerProvider.get());
    injectPlaybackQueueEndEventTracker(instance, playbackQueueEndEventTrackerProvider.get());
    injectPlaybackDownloadsEndEventTracker(instance, playbackDownloadsEndEventTrackerProvider.get());
    injectProgressSyncTracker(instance, progressSyncTrackerProvider.get());
  }

  /**
   * Each static inject method writes a field directly from this package, so the service's fields
   * must not be private. A null argument is stored as is, with no check here.
   */
  public static void injectPlaybackHandler(ExoPlayerPlaybackService instance,
      ExoPlayerPlaybackHandler playbackHandler) {
    instance.playbackHandler = playbackHandler;
  }

  /**
   * Can be called alone to set just the image loader, as in tests, without any provider.
   */
  public static void injectImageLoader(ExoPlayerPlaybackService instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The session store type also goes to the playback controller and queue controller factories.
   */
  public static void injectSessionStore(ExoPlayerPlaybackService instance,
      SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * Overwrites any tracker already held by the service.
   */
  public static void injectPlaybackHistoryTracker(ExoPlayerPlaybackService instance,
      PlaybackHistoryTracker playbackHistoryTracker) {
    instance.playbackHistoryTracker = playbackHistoryTracker;
  }

  /**
   * Same direct write as the other inject methods; no validation or notification follows.
   */
  public static void injectPlaybackReportsTracker(ExoPlayerPlaybackService instance,
      PlaybackReportsTracker playbackReportsTracker) {
    instance.playbackReportsTracker = playbackReportsTracker;
  }

  /**
   * Sets the tracker that the service holds for queue-end events.
   */
  public static void injectPlaybackQueueEndEventTracker(ExoPlayerPlaybackService instance,
      PlaybackQueueEndEventTracker playbackQueueEndEventTracker) {
    instance.playbackQueueEndEventTracker = playbackQueueEndEventTracker;
  }

  /**
   * Sets the tracker that the service holds for downloads-end events.
   */
  public static void injectPlaybackDownloadsEndEventTracker(ExoPlayerPlaybackService instance,
      PlaybackDownloadsEndEventTracker playbackDownloadsEndEventTracker) {
    instance.playbackDownloadsEndEventTracker = playbackDownloadsEndEventTracker;
  }

  /**
   * Last in the injectMembers order; once it returns, all eight fields have been written.
   */
  public static void injectProgressSyncTracker(ExoPlayerPlaybackService instance,
      ProgressSyncTracker progressSyncTracker) {
    instance.progressSyncTracker = progressSyncTracker;
  }
}
