/*
 * Builds and holds the application's object graph. A Builder collects fifteen module instances;
 * only ContextModule must be supplied, and the rest are created with their no-argument
 * constructors. The constructor keeps ten of the modules, and initialize then wires a chain of
 * Provider fields in dependency order. No object is built during that wiring: each one appears on
 * its first get(). Providers wrapped in DoubleCheck keep that first object for the component's
 * lifetime, while the others make a new one per request. The inject overloads fill the members of
 * the app, activity, fragment, worker, service and Glide module instances, mostly through a
 * ViewModelFactory that maps nineteen view model classes to their providers.
 */
package no.cysato.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.common.collect.ImmutableMap;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import no.cysato.BaseApp;
import no.cysato.BaseApp_MembersInjector;
import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.auth.Oauth2Controller;
import no.cysato.core.interactor.auth.firestore.FirestoreAuthInteractor;
import no.cysato.core.interactor.download.DownloadController;
import no.cysato.core.interactor.download.DownloadInteractor;
import no.cysato.core.interactor.episode.EpisodeDetailsInteractor;
import no.cysato.core.interactor.feed.FeedInteractor;
import no.cysato.core.interactor.history.HistoryInteractor;
import no.cysato.core.interactor.playback.PlaybackController;
import no.cysato.core.interactor.playback.PlaybackInteractor;
import no.cysato.core.interactor.playback.PlaybackQueueController;
import no.cysato.core.interactor.playback.PlaybackSpeedHandler;
import no.cysato.core.interactor.progresssync.ProgressSyncController;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;
import no.cysato.core.interactor.series.AllSeriesInteractor;
import no.cysato.core.interactor.series.SeriesDetailsInteractor;
import no.cysato.core.interactor.userreport.UserReportInteractor;
import no.cysato.core.repo.auth.AuthRepository;
import no.cysato.core.repo.auth.FirestoreAuthRepository;
import no.cysato.core.repo.download.DownloadsRepository;
import no.cysato.core.repo.download.DownloadsRepositoryParams;
import no.cysato.core.repo.episode.EpisodesRepository;
import no.cysato.core.repo.feed.FeedRepository;
import no.cysato.core.repo.history.HistoryRepository;
import no.cysato.core.repo.playback.PlaybackQueue;
import no.cysato.core.repo.playback.PlaybackRepository;
import no.cysato.core.repo.reports.ReportsRepository;
import no.cysato.core.repo.series.SeriesRepository;
import no.cysato.core.repo.userreport.UserReportRepository;
import no.cysato.core.session.FirestoreSessionStore;
import no.cysato.core.session.SessionStore;
import no.cysato.data.api.DownloadClient;
import no.cysato.data.api.prj.PrjApiClient;
import no.cysato.data.common.PropertiesManager;
import no.cysato.data.common.api.prj.PrjClientIdentityInterceptor;
import no.cysato.data.db.MediaDatabase;
import no.cysato.data.db.dao.DownloadsDao;
import no.cysato.data.db.dao.EpisodeHistoryDao;
import no.cysato.data.db.dao.EpisodesDao;
import no.cysato.data.db.dao.PlaybackHistoryDao;
import no.cysato.data.db.dao.PlaybackQueueDao;
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao;
import no.cysato.data.download.DownloadProgressDispatcher;
import no.cysato.data.download.DownloadProgressHandler;
import no.cysato.data.download.DownloadQueue;
import no.cysato.data.download.DownloadQueueHandler;
import no.cysato.data.download.DownloadScheduler;
import no.cysato.data.download.DownloadStorageManager;
import no.cysato.data.download.FileDownloadWorker;
import no.cysato.data.download.FileDownloadWorker_MembersInjector;
import no.cysato.data.firestore.playback.history.FirestoreUnSyncedItemsRepository;
import no.cysato.data.playback.ExoPlayerPlaybackHandler;
import no.cysato.data.playback.ExoPlayerPlaybackService;
import no.cysato.data.playback.ExoPlayerPlaybackService_MembersInjector;
import no.cysato.data.playback.PlaybackDownloadsEndEventTracker;
import no.cysato.data.playback.PlaybackHistoryTracker;
import no.cysato.data.playback.PlaybackQueueEndEventTracker;
import no.cysato.data.playback.PlaybackStateDispatcher;
import no.cysato.data.playback.StreamPlaybackHttpClientHolder;
import no.cysato.data.progresssync.FirestoreProgressSyncHandler;
import no.cysato.data.progresssync.ProgressSyncScheduler;
import no.cysato.data.progresssync.ProgressSyncScheduler_Factory;
import no.cysato.data.progresssync.ProgressSyncTracker;
import no.cysato.data.progresssync.ProgressSyncWorker;
import no.cysato.data.progresssync.ProgressSyncWorker_MembersInjector;
import no.cysato.data.recentlyplayed.EpisodeHistoryRepository;
import no.cysato.data.recentlyplayed.EpisodeHistoryRepository_Factory;
import no.cysato.data.reports.PlaybackReportsTracker;
import no.cysato.data.reports.ReportWorker;
import no.cysato.data.reports.ReportWorker_MembersInjector;
import no.cysato.data.reports.ReportsHandler;
import no.cysato.data.reports.ReportsScheduler;
import no.cysato.data.session.FirestorePrefsSessionStore;
import no.cysato.data.session.FirestorePrefsSessionStore_Factory;
import no.cysato.di.module.ApiClientModule;
import no.cysato.di.module.ApiClientModule_ProvideDownloadClientFactory;
import no.cysato.di.module.ApiClientModule_ProvideMediaHttpClientFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjApiClientFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjClientIdentityInterceptorFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjDownloadHttpClientFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjDownloadRetrofitFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjHttpClientFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjMoshiFactory;
import no.cysato.di.module.ApiClientModule_ProvidePrjRetrofitFactory;
import no.cysato.di.module.ApiClientModule_ProvideStethoInterceptorFactory;
import no.cysato.di.module.AppModule;
import no.cysato.di.module.AppModule_ProvidePropertiesManagerFactory;
import no.cysato.di.module.ContextModule;
import no.cysato.di.module.ContextModule_ProvideContextFactory;
import no.cysato.di.module.CoreModule;
import no.cysato.di.module.CoreModule_ProvideAllSeriesInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideAuthInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideDownloadInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideEpisodeDetailsInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideFeedInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideHistoryInteractorFactory;
import no.cysato.di.module.CoreModule_ProvidePlaybackInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideProgressSyncInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideSeriesDetailsInteractorFactory;
import no.cysato.di.module.CoreModule_ProvideUserReportInteractorFactory;
import no.cysato.di.module.DataFlavorModule;
import no.cysato.di.module.DataFlavorModule_ProvideAuthRepositoryFactory;
import no.cysato.di.module.DataFlavorModule_ProvideFeedRepositoryFactory;
import no.cysato.di.module.DataFlavorModule_ProvideOauth2ControllerFactory;
import no.cysato.di.module.DataFlavorModule_ProvideReportsRepositoryFactory;
import no.cysato.di.module.DataFlavorModule_ProvideSeriesRepositoryFactory;
import no.cysato.di.module.DataModule;
import no.cysato.di.module.DataModule_ProvideDownloadControllerFactory;
import no.cysato.di.module.DataModule_ProvideDownloadQueueFactory;
import no.cysato.di.module.DataModule_ProvideDownloadStorageManagerFactory;
import no.cysato.di.module.DataModule_ProvideDownloadsRepositoryFactory;
import no.cysato.di.module.DataModule_ProvideDownloadsRepositoryParamsFactory;
import no.cysato.di.module.DataModule_ProvideEpisodeHistoryRepositoryFactory;
import no.cysato.di.module.DataModule_ProvideEpisodesRepositoryFactory;
import no.cysato.di.module.DataModule_ProvidePlaybackRepositoryFactory;
import no.cysato.di.module.DataModule_ProvideSessionStoreFactory;
import no.cysato.di.module.DataModule_ProvideUserReportRepositoryFactory;
import no.cysato.di.module.DownloadsModule;
import no.cysato.di.module.DownloadsModule_ProvideDownloadProgressDispatcherFactory;
import no.cysato.di.module.DownloadsModule_ProvideDownloadProgressHandlerFactory;
import no.cysato.di.module.DownloadsModule_ProvideDownloadQueueHandlerFactory;
import no.cysato.di.module.DownloadsModule_ProvideDownloadSchedulerFactory;
import no.cysato.di.module.NavigationModule;
import no.cysato.di.module.NavigationModule_ProvideCiceroneHolderFactory;
import no.cysato.di.module.NavigationModule_ProvideGenericNavigatorFactory;
import no.cysato.di.module.NavigationModule_ProvideLocalRouterFactory;
import no.cysato.di.module.NavigationModule_ProvideNavigationHolderFactory;
import no.cysato.di.module.NavigationModule_ProvideSubNavCiceroneHolderFactory;
import no.cysato.di.module.NavigationModule_ProvideSubNavHolderFactoryFactory;
import no.cysato.di.module.NavigationModule_ProvideSubNavigationHolderFactory;
import no.cysato.di.module.NavigationModule_ProvideSubNavigatorFactory;
import no.cysato.di.module.NavigationModule_ProvideTransitionHelperFactory;
import no.cysato.di.module.PersistenceModule;
import no.cysato.di.module.PersistenceModule_ProvideDownloadsDaoFactory;
import no.cysato.di.module.PersistenceModule_ProvideEpisodeHistoryDaoFactory;
import no.cysato.di.module.PersistenceModule_ProvideEpisodesDaoFactory;
import no.cysato.di.module.PersistenceModule_ProvideFirestoreUnSyncedItemsDaoFactory;
import no.cysato.di.module.PersistenceModule_ProvideMediaDatabaseFactory;
import no.cysato.di.module.PersistenceModule_ProvidePlaybackHistoryDaoFactory;
import no.cysato.di.module.PersistenceModule_ProvidePlaybackQueueDaoFactory;
import no.cysato.di.module.PlaybackFlavorModule;
import no.cysato.di.module.PlaybackFlavorModule_ProvidePrjClientPlaybackHolderFactory;
import no.cysato.di.module.PlaybackFlavorModule_ProvidePrjPlaybackSpeedHandlerFactory;
import no.cysato.di.module.PlaybackModule;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackControllerFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackDownloadsEndEventTrackerFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackHandlerFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackHistoryTrackerFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackQueueControllerFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackQueueEndEventTrackerFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackQueueFactory;
import no.cysato.di.module.PlaybackModule_ProvidePlaybackStateDispatcherFactory;
import no.cysato.di.module.PresentationContentModule;
import no.cysato.di.module.PresentationContentModule_ProvideImageLoaderFactory;
import no.cysato.di.module.PresentationDelegateModule;
import no.cysato.di.module.PresentationDelegateModule_ProvideProfileViewModelDelegateFactory;
import no.cysato.di.module.ProgressSyncModule;
import no.cysato.di.module.ProgressSyncModule_ProvideConflictResolverFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideFirestoreAuthInteractorFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideFirestoreSessionStoreFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideFirestoreUnSyncedItemsRepositoryFactory;
import no.cysato.di.module.ProgressSyncModule_ProvidePlaybackHistoryRepositoryFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideProgressSyncHandlerFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideProgressSyncTrackerFactory;
import no.cysato.di.module.ProgressSyncModule_ProvideProgressSynchronizationControllerFactory;
import no.cysato.di.module.ReportsModule;
import no.cysato.di.module.ReportsModule_ProvidePlaybackReportTrackerFactory;
import no.cysato.di.module.ReportsModule_ProvideSendReportHandlerFactory;
import no.cysato.di.module.ReportsModule_ProvideSendReportSchedulerFactory;
import no.cysato.presentation.allseries.AllSeriesFragment;
import no.cysato.presentation.allseries.AllSeriesFragment_MembersInjector;
import no.cysato.presentation.allseries.AllSeriesViewModel;
import no.cysato.presentation.allseries.AllSeriesViewModel_Factory;
import no.cysato.presentation.auth.AuthFragment;
import no.cysato.presentation.auth.AuthFragment_MembersInjector;
import no.cysato.presentation.auth.AuthViewModel;
import no.cysato.presentation.auth.AuthViewModel_Factory;
import no.cysato.presentation.common.activity.BaseNavHostActivity_MembersInjector;
import no.cysato.presentation.common.activity.BaseSubNavHostActivity_MembersInjector;
import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.media.glide.OkHttpGlideModule;
import no.cysato.presentation.common.media.glide.OkHttpGlideModule_MembersInjector;
import no.cysato.presentation.common.navigation.container.SubNavContainerFragment;
import no.cysato.presentation.common.navigation.container.SubNavContainerFragment_MembersInjector;
import no.cysato.presentation.common.navigation.container.SubNavContainerViewModel;
import no.cysato.presentation.common.navigation.container.SubNavContainerViewModel_Factory;
import no.cysato.presentation.common.navigation.container.SubNavFlowViewModel;
import no.cysato.presentation.common.navigation.container.SubNavFlowViewModel_Factory;
import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder;
import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder;
import no.cysato.presentation.common.navigation.holder.CiceroneHolder;
import no.cysato.presentation.common.navigation.holder.SubNavCiceroneHolder;
import no.cysato.presentation.common.navigation.holder.SubNavigatorHolderFactory;
import no.cysato.presentation.common.navigation.navigator.NavigatorFactory;
import no.cysato.presentation.common.navigation.navigator.SubNavigatorFactory;
import no.cysato.presentation.common.navigation.router.GenericRouter;
import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;
import no.cysato.presentation.download.DownloadsFragment;
import no.cysato.presentation.download.DownloadsFragment_MembersInjector;
import no.cysato.presentation.download.DownloadsViewModel;
import no.cysato.presentation.download.DownloadsViewModel_Factory;
import no.cysato.presentation.episode.EpisodeDetailsFragment;
import no.cysato.presentation.episode.EpisodeDetailsFragment_MembersInjector;
import no.cysato.presentation.episode.EpisodeDetailsViewModel;
import no.cysato.presentation.episode.EpisodeDetailsViewModel_Factory;
import no.cysato.presentation.favorites.FavoritesFragment;
import no.cysato.presentation.favorites.FavoritesFragment_MembersInjector;
import no.cysato.presentation.favorites.FavoritesViewModel;
import no.cysato.presentation.favorites.FavoritesViewModel_Factory;
import no.cysato.presentation.feed.FeedFragment;
import no.cysato.presentation.feed.FeedFragment_MembersInjector;
import no.cysato.presentation.feed.FeedViewModel;
import no.cysato.presentation.feed.FeedViewModel_Factory;
import no.cysato.presentation.playback.FullscreenPlayerFragment;
import no.cysato.presentation.playback.FullscreenPlayerFragment_MembersInjector;
import no.cysato.presentation.playback.FullscreenPlayerViewModel;
import no.cysato.presentation.playback.FullscreenPlayerViewModel_Factory;
import no.cysato.presentation.playback.PlaybackViewModel;
import no.cysato.presentation.playback.PlaybackViewModel_Factory;
import no.cysato.presentation.privacy.PrivacyActivity;
import no.cysato.presentation.privacy.PrivacyActivityViewModel;
import no.cysato.presentation.privacy.PrivacyActivityViewModel_Factory;
import no.cysato.presentation.privacy.PrivacyActivity_MembersInjector;
import no.cysato.presentation.privacy.PrivacyFragment;
import no.cysato.presentation.privacy.PrivacyFragmentViewModel;
import no.cysato.presentation.privacy.PrivacyFragmentViewModel_Factory;
import no.cysato.presentation.privacy.PrivacyFragment_MembersInjector;
import no.cysato.presentation.privacy.settings.PrivacySettingsFragment;
import no.cysato.presentation.privacy.settings.PrivacySettingsFragmentViewModel;
import no.cysato.presentation.privacy.settings.PrivacySettingsFragmentViewModel_Factory;
import no.cysato.presentation.privacy.settings.PrivacySettingsFragment_MembersInjector;
import no.cysato.presentation.profile.ProfileActivity;
import no.cysato.presentation.profile.ProfileActivityViewModel;
import no.cysato.presentation.profile.ProfileActivityViewModel_Factory;
import no.cysato.presentation.profile.ProfileActivity_MembersInjector;
import no.cysato.presentation.profile.ProfileFragment;
import no.cysato.presentation.profile.ProfileFragment_MembersInjector;
import no.cysato.presentation.profile.ProfileViewModel;
import no.cysato.presentation.profile.ProfileViewModelDelegate;
import no.cysato.presentation.profile.ProfileViewModel_Factory;
import no.cysato.presentation.recentlyplayed.RecentFragment;
import no.cysato.presentation.recentlyplayed.RecentFragment_MembersInjector;
import no.cysato.presentation.recentlyplayed.RecentPlayedViewModel;
import no.cysato.presentation.recentlyplayed.RecentPlayedViewModel_Factory;
import no.cysato.presentation.root.RootActivity;
import no.cysato.presentation.root.RootActivity_MembersInjector;
import no.cysato.presentation.root.RootViewModel;
import no.cysato.presentation.root.RootViewModel_Factory;
import no.cysato.presentation.root.UniversalLinksViewModel;
import no.cysato.presentation.root.UniversalLinksViewModel_Factory;
import no.cysato.presentation.series.SeriesDetailsFragment;
import no.cysato.presentation.series.SeriesDetailsFragment_MembersInjector;
import no.cysato.presentation.series.SeriesDetailsViewModel;
import no.cysato.presentation.series.SeriesDetailsViewModel_Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every Provider field below is assigned once, in initialize, and read later. A field wrapped with
 * DoubleCheck.provider returns the same object from every get() after the first call builds it,
 * while an unwrapped one asks its module again each time. The component is therefore the owner of
 * all app-wide single instances, and building a second component yields a second, separate set of
 * them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Unscoped, so each get() asks ContextModule again. Most providers that need a context take this
   * one as their source.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Memoized. BaseApp, both Retrofit providers and the user report repository all receive this
   * same manager.
   */
  private Provider<PropertiesManager> providePropertiesManagerProvider;

  /**
   * Memoized client, read only when the Glide module is injected.
   */
  private Provider<OkHttpClient> provideMediaHttpClientProvider;

  /**
   * Unscoped, so each of the three memoized HTTP client providers that take it calls the module
   * separately for its interceptor when first built.
   */
  private Provider<StethoInterceptor> provideStethoInterceptorProvider;

  /**
   * Memoized, so the progress dispatcher provider and the download queue handler both work with
   * one handler.
   */
  private Provider<DownloadProgressHandler> provideDownloadProgressHandlerProvider;

  /**
   * Unscoped, and shared as a Provider by the download and regular Prj HTTP client providers. Each
   * calls it once, when it is first built.
   */
  private Provider<PrjClientIdentityInterceptor> providePrjClientIdentityInterceptorProvider;

  /**
   * Memoized client behind the download Retrofit and, through the stream playback holder, the
   * playback handler.
   */
  private Provider<OkHttpClient> providePrjDownloadHttpClientProvider;

  /**
   * Memoized, so both Retrofit providers share one Moshi instance.
   */
  private Provider<Moshi> providePrjMoshiProvider;

  /**
   * Memoized Retrofit for downloads. It is separate from providePrjRetrofitProvider, which is
   * built over the other Prj HTTP client.
   */
  private Provider<Retrofit> providePrjDownloadRetrofitProvider;

  /**
   * Unscoped: each get() makes a new DownloadClient over the same download Retrofit.
   */
  private Provider<DownloadClient> provideDownloadClientProvider;

  private Provider<DownloadProgressDispatcher> provideDownloadProgressDispatcherProvider;

  /**
   * The memoized database. Every DAO, whether from a provider field or from a helper method, comes
   * from this one object for the life of the component.
   */
  private Provider<MediaDatabase> provideMediaDatabaseProvider;

  private Provider<DownloadsDao> provideDownloadsDaoProvider;

  private Provider<DownloadsRepositoryParams> provideDownloadsRepositoryParamsProvider;

  /**
   * Memoized. The download queue, queue controller, download controller and several interactors
   * share this one repository.
   */
  private Provider<DownloadsRepository> provideDownloadsRepositoryProvider;

  /**
   * Memoized queue built over the shared downloads repository.
   */
  private Provider<DownloadQueue> provideDownloadQueueProvider;

  /**
   * Memoized. FileDownloadWorker and the download scheduler receive this same handler.
   */
  private Provider<DownloadQueueHandler> provideDownloadQueueHandlerProvider;

  private Provider<ReportsRepository> provideReportsRepositoryProvider;

  private Provider<ReportsHandler> provideSendReportHandlerProvider;

  /**
   * Memoized session store. The queue controller, playback controller, auth and playback
   * interactors, progress sync handler and playback service all read this one instance.
   */
  private Provider<SessionStore> provideSessionStoreProvider;

  /**
   * Memoized. The progress sync handler and the Firestore auth interactor share it.
   */
  private Provider<FirestoreSessionStore> provideFirestoreSessionStoreProvider;

  /**
   * Unscoped holder over the memoized download HTTP client. Its only consumer is the memoized
   * playback handler, so in practice it is asked once.
   */
  private Provider<StreamPlaybackHttpClientHolder> providePrjClientPlaybackHolderProvider;

  /**
   * Unscoped. It is an input only to the playback handler; screens and the service get their
   * loaders from imageLoader() instead.
   */
  private Provider<ImageLoader> provideImageLoaderProvider;

  /**
   * Memoized. This single handler sits under every PlaybackStateDispatcher this component creates,
   * and it is also injected directly into the playback service.
   */
  private Provider<ExoPlayerPlaybackHandler> providePlaybackHandlerProvider;

  /**
   * Memoized client for the regular Prj API, built with both interceptors.
   */
  private Provider<OkHttpClient> providePrjHttpClientProvider;

  private Provider<Retrofit> providePrjRetrofitProvider;

  /**
   * Unscoped DAO provider. Its only consumer is the memoized playback queue.
   */
  private Provider<PlaybackQueueDao> providePlaybackQueueDaoProvider;

  /**
   * Memoized queue. The queue controller, the queue end event tracker and the fullscreen player
   * view model all see the same object.
   */
  private Provider<PlaybackQueue> providePlaybackQueueProvider;

  private Provider<PrjApiClient> providePrjApiClientProvider;

  /**
   * Memoized controller over the unscoped scheduler provider, so the scheduler is built once in
   * practice.
   */
  private Provider<ProgressSyncController> provideProgressSynchronizationControllerProvider;

  /**
   * Unscoped scheduler provider, passed only to the sync controller provider.
   */
  private Provider<ProgressSyncScheduler> progressSyncSchedulerProvider;

  /**
   * Memoized. The playback interactor and every progress sync handler use this same queue
   * controller.
   */
  private Provider<PlaybackQueueController> providePlaybackQueueControllerProvider;

  /**
   * Assigned last in initialize because nothing wired there reads it. appNavigatorHolder() calls
   * get() on it at injection time.
   */
  private Provider<CiceroneHolder> localCiceroneHolderProvider;

  /**
   * Memoized holder built over the shared local router.
   */
  private Provider<SubNavCiceroneHolder> provideSubNavCiceroneHolderProvider;

  /**
   * Memoized router. Every view model provider except SubNavFlowViewModel's takes it, so all
   * screens of one component share a router.
   */
  private Provider<GenericRouter> provideLocalRouterProvider;

  /**
   * Memoized helper. It is passed as a Provider, not as an instance, to the navigator factories,
   * so it is only resolved when they ask for it.
   */
  private Provider<NavigatorTransitionHelper> provideTransitionHelperProvider;

  private Provider<Oauth2Controller> provideOauth2ControllerProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<AuthInteractor> provideAuthInteractorProvider;

  private Provider<ProgressSyncInteractor> provideProgressSyncInteractorProvider;

  /**
   * The view model provider fields are unscoped: each get() builds a new view model, while scoped
   * inputs such as the router stay shared.
   */
  private Provider<RootViewModel> rootViewModelProvider;

  private Provider<PlaybackController> providePlaybackControllerProvider;

  private Provider<PlaybackHistoryDao> providePlaybackHistoryDaoProvider;

  /**
   * Unscoped. The playback repository provider calls it on each repository it builds, and every
   * result wraps the one memoized handler.
   */
  private Provider<PlaybackStateDispatcher> providePlaybackStateDispatcherProvider;

  private Provider<PlaybackRepository> providePlaybackRepositoryProvider;

  private Provider<PlaybackSpeedHandler> providePrjPlaybackSpeedHandlerProvider;

  /**
   * Unscoped. Each view model built with it receives its own interactor, although the controllers
   * inside are memoized.
   */
  private Provider<PlaybackInteractor> providePlaybackInteractorProvider;

  private Provider<FirestoreAuthRepository> provideFirestoreAuthRepositoryProvider;

  private Provider<FirestoreAuthInteractor> provideFirestoreAuthInteractorProvider;

  private Provider<AuthViewModel> authViewModelProvider;

  private Provider<SeriesRepository> provideSeriesRepositoryProvider;

  private Provider<FeedRepository> provideFeedRepositoryProvider;

  private Provider<FeedInteractor> provideFeedInteractorProvider;

  private Provider<FeedViewModel> feedViewModelProvider;

  private Provider<AllSeriesInteractor> provideAllSeriesInteractorProvider;

  private Provider<AllSeriesViewModel> allSeriesViewModelProvider;

  private Provider<EpisodesDao> provideEpisodesDaoProvider;

  private Provider<EpisodesRepository> provideEpisodesRepositoryProvider;

  private Provider<EpisodeDetailsInteractor> provideEpisodeDetailsInteractorProvider;

  private Provider<EpisodeDetailsViewModel> episodeDetailsViewModelProvider;

  private Provider<SubNavContainerViewModel> subNavContainerViewModelProvider;

  private Provider<DownloadStorageManager> provideDownloadStorageManagerProvider;

  /**
   * Memoized. The download interactor and the downloads end event tracker share this controller.
   */
  private Provider<DownloadController> provideDownloadControllerProvider;

  /**
   * Memoized, and unlike every other interactor provider here, so the downloads screens and
   * anything else asking for it share one instance.
   */
  private Provider<DownloadInteractor> provideDownloadInteractorProvider;

  private Provider<DownloadsViewModel> downloadsViewModelProvider;

  private Provider<EpisodeHistoryDao> provideEpisodeHistoryDaoProvider;

  private Provider<EpisodeHistoryRepository> episodeHistoryRepositoryProvider;

  private Provider<HistoryInteractor> provideHistoryInteractorProvider;

  private Provider<RecentPlayedViewModel> recentPlayedViewModelProvider;

  private Provider<FavoritesViewModel> favoritesViewModelProvider;

  private Provider<SeriesDetailsViewModel> seriesDetailsViewModelProvider;

  private Provider<PlaybackViewModel> playbackViewModelProvider;

  private Provider<ProfileActivityViewModel> profileActivityViewModelProvider;

  private Provider<UserReportRepository> provideUserReportRepositoryProvider;

  private Provider<UserReportInteractor> provideUserReportInteractorProvider;

  private Provider<ProfileViewModelDelegate> provideProfileViewModelDelegateProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<SeriesDetailsInteractor> provideSeriesDetailsInteractorProvider;

  private Provider<FullscreenPlayerViewModel> fullscreenPlayerViewModelProvider;

  private Provider<UniversalLinksViewModel> universalLinksViewModelProvider;

  /**
   * Memoized scheduler, built over the shared download queue handler.
   */
  private Provider<DownloadScheduler> provideDownloadSchedulerProvider;

  private Provider<PrivacyActivityViewModel> privacyActivityViewModelProvider;

  /**
   * Unscoped, so each privacy view model gets its own session store from the factory.
   */
  private Provider<FirestorePrefsSessionStore> firestorePrefsSessionStoreProvider;

  private Provider<PrivacyFragmentViewModel> privacyFragmentViewModelProvider;

  private Provider<PrivacySettingsFragmentViewModel> privacySettingsFragmentViewModelProvider;

  /**
   * Memoized. It is assigned last because only playbackReportsTracker() reads it, at injection
   * time.
   */
  private Provider<ReportsScheduler> provideSendReportSchedulerProvider;

  /**
   * Ten modules are kept as fields because the private helper methods call their static provide
   * methods directly at injection time. AppModule, CoreModule, PlaybackFlavorModule,
   * PresentationDelegateModule and DownloadsModule are needed only inside initialize.
   */
  private final PersistenceModule persistenceModule;

  private final PlaybackModule playbackModule;

  private final DataModule dataModule;

  private final DataFlavorModule dataFlavorModule;

  private final ProgressSyncModule progressSyncModule;

  private final ReportsModule reportsModule;

  private final ApiClientModule apiClientModule;

  private final NavigationModule navigationModule;

  private final PresentationContentModule presentationContentModule;

  private final ContextModule contextModule;

  /**
   * Private, so Builder.build() is the only entry point, which ensures that ContextModule was set
   * and that no module is null.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      ContextModule contextModuleParam,
      CoreModule coreModuleParam,
      ApiClientModule apiClientModuleParam,
      NavigationModule navigationModuleParam,
      DataModule dataModuleParam,
      PersistenceModule persistenceModuleParam,
      PlaybackModule playbackModuleParam,
      PlaybackFlavorModule playbackFlavorModuleParam,
      DataFlavorModule dataFlavorModuleParam,
      PresentationContentModule presentationContentModuleParam,
      PresentationDelegateModule presentationDelegateModuleParam,
      DownloadsModule downloadsModuleParam,
      ReportsModule reportsModuleParam,
      ProgressSyncModule progressSyncModuleParam) {
    // The fields are stored before wiring. initialize reads only its parameters, but the helper
    // methods later read these fields.
    this.persistenceModule = persistenceModuleParam;
    this.playbackModule = playbackModuleParam;
    this.dataModule = dataModuleParam;
    this.dataFlavorModule = dataFlavorModuleParam;
    this.progressSyncModule = progressSyncModuleParam;
    this.reportsModule = reportsModuleParam;
    this.apiClientModule = apiClientModuleParam;
    this.navigationModule = navigationModuleParam;
    this.presentationContentModule = presentationContentModuleParam;
    this.contextModule = contextModuleParam;
    // Runs once per component. It only links factories and providers; the graph's objects are
    // created later, when inject or get() reaches them.
    initialize(
        appModuleParam,
        contextModuleParam,
        coreModuleParam,
        apiClientModuleParam,
        navigationModuleParam,
        dataModuleParam,
        persistenceModuleParam,
        playbackModuleParam,
        playbackFlavorModuleParam,
        dataFlavorModuleParam,
        presentationContentModuleParam,
        presentationDelegateModuleParam,
        downloadsModuleParam,
        reportsModuleParam,
        progressSyncModuleParam);
  }

  /**
   * The only way to obtain a Builder, because its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DAO on each call from the memoized database, through the module's static provide
   * method rather than through a Provider field.
   */
  private PlaybackHistoryDao playbackHistoryDao() {
    return PersistenceModule_ProvidePlaybackHistoryDaoFactory.providePlaybackHistoryDao(
        persistenceModule, provideMediaDatabaseProvider.get());
  }

  /**
   * Calls the module on every use with the single memoized playback handler, so each tracker,
   * repository and handler assembled below receives its own result.
   */
  private PlaybackStateDispatcher playbackStateDispatcher() {
    return PlaybackModule_ProvidePlaybackStateDispatcherFactory.providePlaybackStateDispatcher(
        playbackModule, providePlaybackHandlerProvider.get());
  }

  /**
   * Each call makes its own DAO and dispatcher. For example, playbackHistoryTracker() reaches
   * playbackStateDispatcher() twice: once directly and once through this method.
   */
  private PlaybackRepository playbackRepository() {
    return DataModule_ProvidePlaybackRepositoryFactory.providePlaybackRepository(
        dataModule, playbackHistoryDao(), playbackStateDispatcher());
  }

  /**
   * Same pattern as playbackHistoryDao(): a new DAO per call over the shared database.
   */
  private EpisodesDao episodesDao() {
    return PersistenceModule_ProvideEpisodesDaoFactory.provideEpisodesDao(
        persistenceModule, provideMediaDatabaseProvider.get());
  }

  /**
   * A new repository per call, wrapping a new DAO.
   */
  private EpisodesRepository episodesRepository() {
    return DataModule_ProvideEpisodesRepositoryFactory.provideEpisodesRepository(
        dataModule, episodesDao());
  }

  /**
   * A new DAO per call over the shared database; only the sync handler uses it.
   */
  private UnSyncedFirestoreItemsDao unSyncedFirestoreItemsDao() {
    return PersistenceModule_ProvideFirestoreUnSyncedItemsDaoFactory
        .provideFirestoreUnSyncedItemsDao(persistenceModule, provideMediaDatabaseProvider.get());
  }

  /**
   * A new repository per call over a new DAO.
   */
  private FirestoreUnSyncedItemsRepository firestoreUnSyncedItemsRepository() {
    return ProgressSyncModule_ProvideFirestoreUnSyncedItemsRepositoryFactory
        .provideFirestoreUnSyncedItemsRepository(progressSyncModule, unSyncedFirestoreItemsDao());
  }

  /**
   * Calls the module on each use with the memoized regular Retrofit. feedRepository() and
   * seriesRepository() each trigger their own call.
   */
  private PrjApiClient prjApiClient() {
    return ApiClientModule_ProvidePrjApiClientFactory.providePrjApiClient(
        apiClientModule, providePrjRetrofitProvider.get());
  }

  /**
   * A new feed repository over a new API client on every call.
   */
  private FeedRepository feedRepository() {
    return DataFlavorModule_ProvideFeedRepositoryFactory.provideFeedRepository(
        dataFlavorModule, prjApiClient());
  }

  /**
   * A new series repository over a new API client on every call.
   */
  private SeriesRepository seriesRepository() {
    return DataFlavorModule_ProvideSeriesRepositoryFactory.provideSeriesRepository(
        dataFlavorModule, prjApiClient());
  }

  /**
   * A new DAO per call over the shared database.
   */
  private EpisodeHistoryDao episodeHistoryDao() {
    return PersistenceModule_ProvideEpisodeHistoryDaoFactory.provideEpisodeHistoryDao(
        persistenceModule, provideMediaDatabaseProvider.get());
  }

  /**
   * Built through DataModule's provide method. The recently played screens instead get an
   * EpisodeHistoryRepository from EpisodeHistoryRepository_Factory, over the same DAO type.
   */
  private HistoryRepository historyRepository() {
    return DataModule_ProvideEpisodeHistoryRepositoryFactory.provideEpisodeHistoryRepository(
        dataModule, episodeHistoryDao());
  }

  /**
   * Builds a new sync handler each time ProgressSyncWorker is injected, from thirteen inputs
   * besides the module. The session stores and queue controller are memoized; the repositories,
   * DAOs and dispatchers are fresh. Worked count: playbackRepository() plus the direct
   * playbackStateDispatcher() call make two dispatcher calls, and the four DAO helpers make four
   * get() calls on the one database. The Firestore auth repository, playback history repository
   * and conflict resolver come straight from ProgressSyncModule's static methods, not from the
   * provider fields.
   */
  private FirestoreProgressSyncHandler firestoreProgressSyncHandler() {
    return ProgressSyncModule_ProvideProgressSyncHandlerFactory.provideProgressSyncHandler(
        progressSyncModule,
        provideSessionStoreProvider.get(),
        provideFirestoreSessionStoreProvider.get(),
        ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory
            .provideFirestoreAuthRepository(progressSyncModule),
        playbackRepository(),
        episodesRepository(),
        ProgressSyncModule_ProvidePlaybackHistoryRepositoryFactory
            .providePlaybackHistoryRepository(progressSyncModule),
        firestoreUnSyncedItemsRepository(),
        feedRepository(),
        seriesRepository(),
        historyRepository(),
        playbackStateDispatcher(),
        providePlaybackQueueControllerProvider.get(),
        ProgressSyncModule_ProvideConflictResolverFactory.provideConflictResolver(
            progressSyncModule));
  }

  /**
   * A new holder factory on each call, over the memoized sub navigation holder.
   */
  private SubNavigatorHolderFactory subNavigatorHolderFactory() {
    return NavigationModule_ProvideSubNavHolderFactoryFactory.provideSubNavHolderFactory(
        navigationModule, provideSubNavCiceroneHolderProvider.get());
  }

  /**
   * Passes the transition helper as a Provider, so the helper is fetched only when the navigator
   * factory needs it.
   */
  private SubNavigatorFactory subNavigatorFactory() {
    return NavigationModule_ProvideSubNavigatorFactory.provideSubNavigator(
        navigationModule, provideTransitionHelperProvider);
  }

  /**
   * Builds a new sub navigator holder per injection. RootActivity and SubNavContainerFragment
   * therefore each receive a separate holder, each with its own factory pair.
   */
  private AppSubNavigatorHolder appSubNavigatorHolder() {
    return NavigationModule_ProvideSubNavigationHolderFactory.provideSubNavigationHolder(
        navigationModule, subNavigatorHolderFactory(), subNavigatorFactory());
  }

  /**
   * Returns a new immutable map on every call, with nineteen entries and presized to that count.
   * ImmutableMap rejects a duplicate key when build() runs, so listing a class twice fails at
   * injection time with IllegalArgumentException. The raw (Provider) casts let each typed provider
   * fit the Provider<ViewModel> value type. SubNavFlowViewModel has no field, so each map gets a
   * fresh factory from create().
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      mapOfClassOfAndProviderOfViewModel() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(19)
        .put(RootViewModel.class, (Provider) rootViewModelProvider)
        .put(AuthViewModel.class, (Provider) authViewModelProvider)
        .put(FeedViewModel.class, (Provider) feedViewModelProvider)
        .put(AllSeriesViewModel.class, (Provider) allSeriesViewModelProvider)
        .put(EpisodeDetailsViewModel.class, (Provider) episodeDetailsViewModelProvider)
        .put(SubNavContainerViewModel.class, (Provider) subNavContainerViewModelProvider)
        .put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider)
        .put(RecentPlayedViewModel.class, (Provider) recentPlayedViewModelProvider)
        .put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider)
        .put(SubNavFlowViewModel.class, (Provider) SubNavFlowViewModel_Factory.create())
        .put(SeriesDetailsViewModel.class, (Provider) seriesDetailsViewModelProvider)
        .put(PlaybackViewModel.class, (Provider) playbackViewModelProvider)
        .put(ProfileActivityViewModel.class, (Provider) profileActivityViewModelProvider)
        .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
        .put(FullscreenPlayerViewModel.class, (Provider) fullscreenPlayerViewModelProvider)
        .put(UniversalLinksViewModel.class, (Provider) universalLinksViewModelProvider)
        .put(PrivacyActivityViewModel.class, (Provider) privacyActivityViewModelProvider)
        .put(PrivacyFragmentViewModel.class, (Provider) privacyFragmentViewModelProvider)
        .put(
            PrivacySettingsFragmentViewModel.class,
            (Provider) privacySettingsFragmentViewModelProvider)
        .build();
  }

  /**
   * A new factory per injected screen, built over a new map. The providers inside are the
   * component's shared fields, so view models still resolve through the same graph.
   */
  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Calls the module's provide method directly, with a context taken from ContextModule, instead
   * of going through provideImageLoaderProvider. Each injected screen or the service asks the
   * module anew.
   */
  private ImageLoader imageLoader() {
    return PresentationContentModule_ProvideImageLoaderFactory.provideImageLoader(
        presentationContentModule, ContextModule_ProvideContextFactory.provideContext(contextModule));
  }

  /**
   * Same Provider-passing pattern as subNavigatorFactory(), but for the flat navigator.
   */
  private NavigatorFactory navigatorFactory() {
    return NavigationModule_ProvideGenericNavigatorFactory.provideGenericNavigator(
        navigationModule, provideTransitionHelperProvider);
  }

  /**
   * A new holder per injection, over the memoized CiceroneHolder and a new navigator factory.
   * ProfileActivity and PrivacyActivity each get their own.
   */
  private AppNavigatorHolder appNavigatorHolder() {
    return NavigationModule_ProvideNavigationHolderFactory.provideNavigationHolder(
        navigationModule, localCiceroneHolderProvider.get(), navigatorFactory());
  }

  /**
   * Pairs a new dispatcher with a new playback repository that holds its own dispatcher, so this
   * tracker reaches two dispatcher calls.
   */
  private PlaybackHistoryTracker playbackHistoryTracker() {
    return PlaybackModule_ProvidePlaybackHistoryTrackerFactory.providePlaybackHistoryTracker(
        playbackModule, playbackStateDispatcher(), playbackRepository());
  }

  /**
   * Takes the reports repository from DataFlavorModule's static method rather than from
   * provideReportsRepositoryProvider. The scheduler is the memoized one, so every tracker built
   * here schedules through the same instance.
   */
  private PlaybackReportsTracker playbackReportsTracker() {
    return ReportsModule_ProvidePlaybackReportTrackerFactory.providePlaybackReportTracker(
        reportsModule,
        playbackStateDispatcher(),
        DataFlavorModule_ProvideReportsRepositoryFactory.provideReportsRepository(dataFlavorModule),
        provideSendReportSchedulerProvider.get());
  }

  /**
   * Mixes memoized controller and queue with a new dispatcher and a new repository, the latter
   * adding a second dispatcher call.
   */
  private PlaybackQueueEndEventTracker playbackQueueEndEventTracker() {
    return PlaybackModule_ProvidePlaybackQueueEndEventTrackerFactory
        .providePlaybackQueueEndEventTracker(
            playbackModule,
            playbackStateDispatcher(),
            providePlaybackControllerProvider.get(),
            playbackRepository(),
            providePlaybackQueueProvider.get());
  }

  /**
   * A new dispatcher paired with the memoized download controller.
   */
  private PlaybackDownloadsEndEventTracker playbackDownloadsEndEventTracker() {
    return PlaybackModule_ProvidePlaybackDownloadsEndEventTrackerFactory
        .providePlaybackDownloadsEndEventTracker(
            playbackModule,
            playbackStateDispatcher(),
            provideDownloadControllerProvider.get());
  }

  /**
   * A new dispatcher paired with the memoized sync controller.
   */
  private ProgressSyncTracker progressSyncTracker() {
    return ProgressSyncModule_ProvideProgressSyncTrackerFactory.provideProgressSyncTracker(
        progressSyncModule,
        playbackStateDispatcher(),
        provideProgressSynchronizationControllerProvider.get());
  }

  /**
   * Each create() call receives the current value of the Provider fields it names, so a field must
   * be assigned above every line that passes it. Moving a line above its dependency would hand
   * null to the factory, and the failure would appear only on the first get(). Fields read only by
   * the helpers, such as localCiceroneHolderProvider and provideSendReportSchedulerProvider, can
   * therefore sit at the end.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final ContextModule contextModuleParam,
      final CoreModule coreModuleParam,
      final ApiClientModule apiClientModuleParam,
      final NavigationModule navigationModuleParam,
      final DataModule dataModuleParam,
      final PersistenceModule persistenceModuleParam,
      final PlaybackModule playbackModuleParam,
      final PlaybackFlavorModule playbackFlavorModuleParam,
      final DataFlavorModule dataFlavorModuleParam,
      final PresentationContentModule presentationContentModuleParam,
      final PresentationDelegateModule presentationDelegateModuleParam,
      final DownloadsModule downloadsModuleParam,
      final ReportsModule reportsModuleParam,
      final ProgressSyncModule progressSyncModuleParam) {
    // ContextModule is never null here, because build() requires it before constructing the
    // component.
    this.provideContextProvider = ContextModule_ProvideContextFactory.create(contextModuleParam);
    // Memoized so that every consumer reads one manager.
    this.providePropertiesManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidePropertiesManagerFactory.create(
                appModuleParam, provideContextProvider));
    // Unscoped; see the field's note on how the three clients each call it once.
    this.provideStethoInterceptorProvider =
        ApiClientModule_ProvideStethoInterceptorFactory.create(apiClientModuleParam);
    // The media client takes only the Stetho interceptor, while both Prj clients also take the
    // identity interceptor.
    this.provideMediaHttpClientProvider =
        DoubleCheck.provider(
            ApiClientModule_ProvideMediaHttpClientFactory.create(
                apiClientModuleParam, provideStethoInterceptorProvider));
    // Must be assigned before the dispatcher and the queue handler, which both receive it.
    this.provideDownloadProgressHandlerProvider =
        DoubleCheck.provider(
            DownloadsModule_ProvideDownloadProgressHandlerFactory.create(downloadsModuleParam));
    // Assigned before both Prj HTTP clients that take it.
    this.providePrjClientIdentityInterceptorProvider =
        ApiClientModule_ProvidePrjClientIdentityInterceptorFactory.create(apiClientModuleParam);
    // Memoized client with both interceptors; the download Retrofit and the stream playback holder
    // are built on it.
    this.providePrjDownloadHttpClientProvider =
        DoubleCheck.provider(
            ApiClientModule_ProvidePrjDownloadHttpClientFactory.create(
                apiClientModuleParam,
                provideStethoInterceptorProvider,
                providePrjClientIdentityInterceptorProvider));
    // One Moshi for both Retrofit providers.
    this.providePrjMoshiProvider =
        DoubleCheck.provider(ApiClientModule_ProvidePrjMoshiFactory.create(apiClientModuleParam));
    // Shares Moshi and the properties manager with the regular Retrofit below but uses the
    // download HTTP client.
    this.providePrjDownloadRetrofitProvider =
        DoubleCheck.provider(
            ApiClientModule_ProvidePrjDownloadRetrofitFactory.create(
                apiClientModuleParam,
                providePrjDownloadHttpClientProvider,
                providePrjMoshiProvider,
                providePropertiesManagerProvider));
    // Unscoped client over the memoized download Retrofit.
    this.provideDownloadClientProvider =
        ApiClientModule_ProvideDownloadClientFactory.create(
            apiClientModuleParam, providePrjDownloadRetrofitProvider);
    // Its only consumer is the memoized downloads repository, so it is asked once per component.
    this.provideDownloadProgressDispatcherProvider =
        DownloadsModule_ProvideDownloadProgressDispatcherFactory.create(
            downloadsModuleParam, provideDownloadProgressHandlerProvider);
    // Every DAO provider below, and every DAO helper method, reads this single memoized database.
    this.provideMediaDatabaseProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideMediaDatabaseFactory.create(
                persistenceModuleParam, provideContextProvider));
    // Unscoped DAO provider. Its only consumer is the memoized repository below, so it is built
    // once in practice.
    this.provideDownloadsDaoProvider =
        PersistenceModule_ProvideDownloadsDaoFactory.create(
            persistenceModuleParam, provideMediaDatabaseProvider);
    // Unscoped parameters, also asked once through the memoized repository.
    this.provideDownloadsRepositoryParamsProvider =
        DataModule_ProvideDownloadsRepositoryParamsFactory.create(dataModuleParam);
    // Needs the dispatcher, DAO and params assigned just above.
    this.provideDownloadsRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideDownloadsRepositoryFactory.create(
                dataModuleParam,
                provideDownloadProgressDispatcherProvider,
                provideDownloadsDaoProvider,
                provideDownloadsRepositoryParamsProvider));
    // Memoized queue that depends on the downloads repository.
    this.provideDownloadQueueProvider =
        DoubleCheck.provider(
            DataModule_ProvideDownloadQueueFactory.create(
                dataModuleParam,
                provideDownloadsRepositoryProvider));
    // Combines the progress handler, download client and queue, all assigned above.
    this.provideDownloadQueueHandlerProvider =
        DoubleCheck.provider(
            DownloadsModule_ProvideDownloadQueueHandlerFactory.create(
                downloadsModuleParam,
                provideDownloadProgressHandlerProvider,
                provideDownloadClientProvider,
                provideDownloadQueueProvider));
    // Unscoped. The send-report handler and the playback interactor each call it when they are
    // built.
    this.provideReportsRepositoryProvider =
        DataFlavorModule_ProvideReportsRepositoryFactory.create(dataFlavorModuleParam);
    // Memoized handler that ReportWorker receives on every injection.
    this.provideSendReportHandlerProvider =
        DoubleCheck.provider(
            ReportsModule_ProvideSendReportHandlerFactory.create(
                reportsModuleParam,
                provideReportsRepositoryProvider));
    // Memoized store built from the context.
    this.provideSessionStoreProvider =
        DoubleCheck.provider(
            DataModule_ProvideSessionStoreFactory.create(dataModuleParam, provideContextProvider));
    // Memoized Firestore store, also built from the context.
    this.provideFirestoreSessionStoreProvider =
        DoubleCheck.provider(
            ProgressSyncModule_ProvideFirestoreSessionStoreFactory.create(
                progressSyncModuleParam, provideContextProvider));
    // Holder over the memoized download HTTP client.
    this.providePrjClientPlaybackHolderProvider =
        PlaybackFlavorModule_ProvidePrjClientPlaybackHolderFactory.create(
            playbackFlavorModuleParam, providePrjDownloadHttpClientProvider);
    // Image loader input for the playback handler.
    this.provideImageLoaderProvider =
        PresentationContentModule_ProvideImageLoaderFactory.create(
            presentationContentModuleParam, provideContextProvider);
    // Memoized handler built from the context, stream holder and image loader, all assigned above.
    this.providePlaybackHandlerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvidePlaybackHandlerFactory.create(
                playbackModuleParam,
                provideContextProvider,
                providePrjClientPlaybackHolderProvider,
                provideImageLoaderProvider));
    // Regular Prj client, configured with the same two interceptor providers as the download
    // client.
    this.providePrjHttpClientProvider =
        DoubleCheck.provider(
            ApiClientModule_ProvidePrjHttpClientFactory.create(
                apiClientModuleParam,
                provideStethoInterceptorProvider,
                providePrjClientIdentityInterceptorProvider));
    // Regular Retrofit, sharing Moshi and the properties manager with the download Retrofit.
    this.providePrjRetrofitProvider =
        DoubleCheck.provider(
            ApiClientModule_ProvidePrjRetrofitFactory.create(
                apiClientModuleParam,
                providePrjHttpClientProvider,
                providePrjMoshiProvider,
                providePropertiesManagerProvider));
    // Memoized router with no dependencies. It is assigned here because the sub navigation holder
    // and many view models below take it.
    this.provideLocalRouterProvider = DoubleCheck.provider(
        NavigationModule_ProvideLocalRouterFactory.create(navigationModuleParam));
    // Unscoped. Each repository provider that takes it calls it once per repository.
    this.providePrjApiClientProvider =
        ApiClientModule_ProvidePrjApiClientFactory.create(
            apiClientModuleParam, providePrjRetrofitProvider);
    // Unscoped. Each get() builds a new repository over a new API client.
    this.provideSeriesRepositoryProvider =
        DataFlavorModule_ProvideSeriesRepositoryFactory.create(
            dataFlavorModuleParam, providePrjApiClientProvider);
    // Unscoped DAO provider over the shared database.
    this.provideEpisodesDaoProvider =
        PersistenceModule_ProvideEpisodesDaoFactory.create(
            persistenceModuleParam, provideMediaDatabaseProvider);
    // Unscoped, so each get() builds a new repository with a new DAO.
    this.provideEpisodesRepositoryProvider =
        DataModule_ProvideEpisodesRepositoryFactory.create(
            dataModuleParam, provideEpisodesDaoProvider);
    // Unscoped DAO provider, read only by the memoized queue below.
    this.providePlaybackQueueDaoProvider =
        PersistenceModule_ProvidePlaybackQueueDaoFactory.create(
            persistenceModuleParam, provideMediaDatabaseProvider);
    // Memoized queue built over the DAO provider.
    this.providePlaybackQueueProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvidePlaybackQueueFactory.create(
                playbackModuleParam, providePlaybackQueueDaoProvider));
    // All five inputs are assigned above. Only the session store, queue and downloads repository
    // among them are memoized.
    this.providePlaybackQueueControllerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvidePlaybackQueueControllerFactory.create(
                playbackModuleParam,
                provideSessionStoreProvider,
                providePlaybackQueueProvider,
                provideSeriesRepositoryProvider,
                provideEpisodesRepositoryProvider,
                provideDownloadsRepositoryProvider));
    // Unscoped scheduler built from the context.
    this.progressSyncSchedulerProvider =
        ProgressSyncScheduler_Factory.create(provideContextProvider);
    // Memoized, so the scheduler is fetched once.
    this.provideProgressSynchronizationControllerProvider =
        DoubleCheck.provider(
            ProgressSyncModule_ProvideProgressSynchronizationControllerFactory.create(
                progressSyncModuleParam, progressSyncSchedulerProvider));
    // Sub navigation holder over the shared router.
    this.provideSubNavCiceroneHolderProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideSubNavCiceroneHolderFactory.create(
                navigationModuleParam, provideLocalRouterProvider));
    // Memoized helper built from the context.
    this.provideTransitionHelperProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideTransitionHelperFactory.create(
                navigationModuleParam, provideContextProvider));
    // Unscoped Oauth2 controller, consumed by the auth interactor provider.
    this.provideOauth2ControllerProvider =
        DataFlavorModule_ProvideOauth2ControllerFactory.create(dataFlavorModuleParam);
    // Unscoped auth repository, also consumed only by the auth interactor provider.
    this.provideAuthRepositoryProvider =
        DataFlavorModule_ProvideAuthRepositoryFactory.create(dataFlavorModuleParam);
    // Unscoped, so each view model that asks for it gets its own interactor built over the
    // memoized session store.
    this.provideAuthInteractorProvider =
        CoreModule_ProvideAuthInteractorFactory.create(
            coreModuleParam,
            provideSessionStoreProvider,
            provideOauth2ControllerProvider,
            provideAuthRepositoryProvider);
    // Unscoped interactor over the memoized sync controller.
    this.provideProgressSyncInteractorProvider =
        CoreModule_ProvideProgressSyncInteractorFactory.create(
            coreModuleParam, provideProgressSynchronizationControllerProvider);
    // The three inputs are all assigned above.
    this.rootViewModelProvider =
        RootViewModel_Factory.create(
            provideLocalRouterProvider,
            provideAuthInteractorProvider,
            provideProgressSyncInteractorProvider);
    // Memoized controller over the context, the shared handler and the session store.
    this.providePlaybackControllerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvidePlaybackControllerFactory.create(
                playbackModuleParam,
                provideContextProvider,
                providePlaybackHandlerProvider,
                provideSessionStoreProvider));
    // Unscoped DAO provider for the playback repository.
    this.providePlaybackHistoryDaoProvider =
        PersistenceModule_ProvidePlaybackHistoryDaoFactory.create(
            persistenceModuleParam, provideMediaDatabaseProvider);
    // Unscoped dispatcher provider over the memoized handler.
    this.providePlaybackStateDispatcherProvider =
        PlaybackModule_ProvidePlaybackStateDispatcherFactory.create(
            playbackModuleParam, providePlaybackHandlerProvider);
    // Unscoped, so each get() asks for a new DAO and dispatcher.
    this.providePlaybackRepositoryProvider =
        DataModule_ProvidePlaybackRepositoryFactory.create(
            dataModuleParam, providePlaybackHistoryDaoProvider, providePlaybackStateDispatcherProvider);
    // Unscoped speed handler from the flavor module.
    this.providePrjPlaybackSpeedHandlerProvider =
        PlaybackFlavorModule_ProvidePrjPlaybackSpeedHandlerFactory.create(
            playbackFlavorModuleParam);
    // Unscoped interactor with seven inputs. The controller, queue controller and session store
    // among them are memoized; the rest are fresh per interactor.
    this.providePlaybackInteractorProvider =
        CoreModule_ProvidePlaybackInteractorFactory.create(
            coreModuleParam,
            providePlaybackControllerProvider,
            providePlaybackRepositoryProvider,
            providePlaybackQueueControllerProvider,
            providePrjPlaybackSpeedHandlerProvider,
            provideEpisodesRepositoryProvider,
            provideReportsRepositoryProvider,
            provideSessionStoreProvider);
    // Unscoped repository from ProgressSyncModule.
    this.provideFirestoreAuthRepositoryProvider =
        ProgressSyncModule_ProvideFirestoreAuthRepositoryFactory.create(progressSyncModuleParam);
    // Unscoped interactor over the memoized Firestore session store.
    this.provideFirestoreAuthInteractorProvider =
        ProgressSyncModule_ProvideFirestoreAuthInteractorFactory.create(
            progressSyncModuleParam,
            provideFirestoreSessionStoreProvider,
            provideFirestoreAuthRepositoryProvider);
    // Receives both the app auth interactor and the Firestore auth interactor, plus the playback
    // and sync interactors.
    this.authViewModelProvider =
        AuthViewModel_Factory.create(
            provideLocalRouterProvider,
            providePlaybackInteractorProvider,
            provideAuthInteractorProvider,
            provideFirestoreAuthInteractorProvider,
            provideProgressSyncInteractorProvider);
    // Unscoped feed repository over a new API client per get().
    this.provideFeedRepositoryProvider =
        DataFlavorModule_ProvideFeedRepositoryFactory.create(
            dataFlavorModuleParam, providePrjApiClientProvider);
    // Mixes the unscoped feed and playback repositories with the memoized downloads repository.
    this.provideFeedInteractorProvider =
        CoreModule_ProvideFeedInteractorFactory.create(
            coreModuleParam,
            provideFeedRepositoryProvider,
            provideDownloadsRepositoryProvider,
            providePlaybackRepositoryProvider);
    this.feedViewModelProvider =
        FeedViewModel_Factory.create(
            provideLocalRouterProvider,
            provideFeedInteractorProvider,
            provideAuthInteractorProvider);
    // Unscoped interactor over the series repository provider.
    this.provideAllSeriesInteractorProvider =
        CoreModule_ProvideAllSeriesInteractorFactory.create(
            coreModuleParam, provideSeriesRepositoryProvider);
    // Same router plus interactor plus auth pattern as the feed view model.
    this.allSeriesViewModelProvider =
        AllSeriesViewModel_Factory.create(
            provideLocalRouterProvider,
            provideAllSeriesInteractorProvider,
            provideAuthInteractorProvider);
    // Unscoped interactor that mixes the memoized downloads repository with unscoped playback and
    // episode repositories.
    this.provideEpisodeDetailsInteractorProvider =
        CoreModule_ProvideEpisodeDetailsInteractorFactory.create(
            coreModuleParam,
            provideDownloadsRepositoryProvider,
            providePlaybackRepositoryProvider,
            provideEpisodesRepositoryProvider);
    // Router, episode interactor and auth interactor, all assigned above.
    this.episodeDetailsViewModelProvider =
        EpisodeDetailsViewModel_Factory.create(
            provideLocalRouterProvider,
            provideEpisodeDetailsInteractorProvider,
            provideAuthInteractorProvider);
    // Takes only the router.
    this.subNavContainerViewModelProvider =
        SubNavContainerViewModel_Factory.create(provideLocalRouterProvider);
    // Unscoped storage manager from the context. It is consumed once, by the memoized download
    // controller.
    this.provideDownloadStorageManagerProvider =
        DataModule_ProvideDownloadStorageManagerFactory.create(
            dataModuleParam, provideContextProvider);
    // Must stay above the download controller, which receives it as an input.
    this.provideDownloadSchedulerProvider =
        DoubleCheck.provider(DownloadsModule_ProvideDownloadSchedulerFactory
            .create(downloadsModuleParam,
                provideContextProvider, provideDownloadQueueHandlerProvider));
    // Memoized controller over the storage manager, the scheduler and the downloads repository.
    this.provideDownloadControllerProvider =
        DoubleCheck.provider(
            DataModule_ProvideDownloadControllerFactory
                .create(dataModuleParam,
                    provideDownloadStorageManagerProvider, provideDownloadSchedulerProvider,
                    provideDownloadsRepositoryProvider));
    // Memoized interactor over the controller and the two repositories.
    this.provideDownloadInteractorProvider =
        DoubleCheck.provider(
            CoreModule_ProvideDownloadInteractorFactory.create(
                coreModuleParam,
                provideDownloadControllerProvider,
                provideDownloadsRepositoryProvider,
                provideEpisodesRepositoryProvider));
    // Note the argument order: the router comes last here, unlike most view model factories.
    this.downloadsViewModelProvider =
        DownloadsViewModel_Factory.create(
            provideDownloadInteractorProvider,
            providePlaybackInteractorProvider,
            provideAuthInteractorProvider,
            provideLocalRouterProvider);
    // Unscoped DAO provider over the shared database.
    this.provideEpisodeHistoryDaoProvider =
        PersistenceModule_ProvideEpisodeHistoryDaoFactory.create(
            persistenceModuleParam, provideMediaDatabaseProvider);
    // Repository built directly through EpisodeHistoryRepository_Factory from the DAO provider,
    // not through DataModule.
    this.episodeHistoryRepositoryProvider =
        EpisodeHistoryRepository_Factory.create(provideEpisodeHistoryDaoProvider);
    // Unscoped interactor over that repository provider.
    this.provideHistoryInteractorProvider =
        CoreModule_ProvideHistoryInteractorFactory.create(
            coreModuleParam, episodeHistoryRepositoryProvider);
    // Takes history, auth and sync interactors, with the router last.
    this.recentPlayedViewModelProvider =
        RecentPlayedViewModel_Factory.create(
            provideHistoryInteractorProvider,
            provideAuthInteractorProvider,
            provideProgressSyncInteractorProvider,
            provideLocalRouterProvider);
    // Same four inputs, in the same order, as the recently played view model.
    this.favoritesViewModelProvider =
        FavoritesViewModel_Factory.create(
            provideHistoryInteractorProvider,
            provideAuthInteractorProvider,
            provideProgressSyncInteractorProvider,
            provideLocalRouterProvider);
    // Unscoped interactor over the series, downloads and playback repositories.
    this.provideSeriesDetailsInteractorProvider =
        CoreModule_ProvideSeriesDetailsInteractorFactory.create(
            coreModuleParam,
            provideSeriesRepositoryProvider,
            provideDownloadsRepositoryProvider,
            providePlaybackRepositoryProvider);
    // Interactor first and router second, the reverse of most view model factories.
    this.seriesDetailsViewModelProvider =
        SeriesDetailsViewModel_Factory.create(
            provideSeriesDetailsInteractorProvider, provideLocalRouterProvider);
    // Router, playback interactor and auth interactor.
    this.playbackViewModelProvider =
        PlaybackViewModel_Factory.create(
            provideLocalRouterProvider,
            providePlaybackInteractorProvider,
            provideAuthInteractorProvider);
    // Takes only the router.
    this.profileActivityViewModelProvider =
        ProfileActivityViewModel_Factory.create(provideLocalRouterProvider);
    // Unscoped repository over the context and the memoized properties manager.
    this.provideUserReportRepositoryProvider =
        DataModule_ProvideUserReportRepositoryFactory.create(
            dataModuleParam, provideContextProvider, providePropertiesManagerProvider);
    // Unscoped interactor over the user report repository.
    this.provideUserReportInteractorProvider =
        CoreModule_ProvideUserReportInteractorFactory.create(
            coreModuleParam, provideUserReportRepositoryProvider);
    // Unscoped delegate; each profile view model gets its own.
    this.provideProfileViewModelDelegateProvider =
        PresentationDelegateModule_ProvideProfileViewModelDelegateFactory.create(
            presentationDelegateModuleParam,
            provideLocalRouterProvider,
            provideAuthInteractorProvider);
    // Six inputs, every one assigned above.
    this.profileViewModelProvider =
        ProfileViewModel_Factory.create(
            provideLocalRouterProvider,
            providePlaybackInteractorProvider,
            provideAuthInteractorProvider,
            provideProgressSyncInteractorProvider,
            provideUserReportInteractorProvider,
            provideProfileViewModelDelegateProvider);
    // Receives the memoized playback queue directly, in addition to the episode details
    // interactor.
    this.fullscreenPlayerViewModelProvider =
        FullscreenPlayerViewModel_Factory.create(
            provideLocalRouterProvider,
            provideEpisodeDetailsInteractorProvider,
            providePlaybackQueueProvider);
    // Router plus the all-series interactor.
    this.universalLinksViewModelProvider =
        UniversalLinksViewModel_Factory.create(
            provideLocalRouterProvider, provideAllSeriesInteractorProvider);
    // Takes only the router.
    this.privacyActivityViewModelProvider =
        PrivacyActivityViewModel_Factory.create(provideLocalRouterProvider);
    // Unscoped, so each privacy view model below gets a new store built from the context.
    this.firestorePrefsSessionStoreProvider =
        FirestorePrefsSessionStore_Factory.create(provideContextProvider);
    // Router, auth interactor and a fresh prefs session store.
    this.privacyFragmentViewModelProvider =
        PrivacyFragmentViewModel_Factory.create(
            provideLocalRouterProvider,
            provideAuthInteractorProvider,
            firestorePrefsSessionStoreProvider);
    // Same inputs, in the same order, as the privacy fragment view model.
    this.privacySettingsFragmentViewModelProvider =
        PrivacySettingsFragmentViewModel_Factory.create(
            provideLocalRouterProvider,
            provideAuthInteractorProvider,
            firestorePrefsSessionStoreProvider);
    // Memoized holder over the shared router. It is assigned this late because only
    // appNavigatorHolder() reads it.
    this.localCiceroneHolderProvider = DoubleCheck.provider(
        NavigationModule_ProvideCiceroneHolderFactory.create(navigationModuleParam,
            provideLocalRouterProvider));
    // Memoized scheduler from the context. It is assigned last because only
    // playbackReportsTracker() reads it.
    this.provideSendReportSchedulerProvider =
        DoubleCheck.provider(
            ReportsModule_ProvideSendReportSchedulerFactory.create(
                reportsModuleParam, provideContextProvider));
  }

  /**
   * Each inject overload forwards to a private inject method that sets the instance's members. The
   * returned instance is ignored.
   */
  @Override
  public void inject(BaseApp baseApp) {
    injectBaseApp(baseApp);
  }

  @Override
  public void inject(OkHttpGlideModule okHttpGlideModule) {
    injectOkHttpGlideModule(okHttpGlideModule);
  }

  @Override
  public void inject(FileDownloadWorker fileDownloadWorker) {
    injectFileDownloadWorker(fileDownloadWorker);
  }

  @Override
  public void inject(ReportWorker reportWorker) {
    injectReportWorker(reportWorker);
  }

  @Override
  public void inject(ProgressSyncWorker progressSyncWorker) {
    injectProgressSyncWorker(progressSyncWorker);
  }

  @Override
  public void inject(RootActivity rootActivity) {
    injectRootActivity(rootActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(AuthFragment authFragment) {
    injectAuthFragment(authFragment);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  @Override
  public void inject(EpisodeDetailsFragment episodeDetailsFragment) {
    injectEpisodeDetailsFragment(episodeDetailsFragment);
  }

  @Override
  public void inject(SubNavContainerFragment subNavContainerFragment) {
    injectSubNavContainerFragment(subNavContainerFragment);
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    injectFavoritesFragment(favoritesFragment);
  }

  @Override
  public void inject(DownloadsFragment downloadsFragment) {
    injectDownloadsFragment(downloadsFragment);
  }

  @Override
  public void inject(SeriesDetailsFragment seriesDetailsFragment) {
    injectSeriesDetailsFragment(seriesDetailsFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(FullscreenPlayerFragment fullscreenPlayerFragment) {
    injectFullscreenPlayerFragment(fullscreenPlayerFragment);
  }

  @Override
  public void inject(AllSeriesFragment allSeriesFragment) {
    injectAllSeriesFragment(allSeriesFragment);
  }

  @Override
  public void inject(RecentFragment recentFragment) {
    injectRecentFragment(recentFragment);
  }

  @Override
  public void inject(ExoPlayerPlaybackService exoPlayerPlaybackService) {
    injectExoPlayerPlaybackService(exoPlayerPlaybackService);
  }

  @Override
  public void inject(PrivacyActivity privacyActivity) {
    injectPrivacyActivity(privacyActivity);
  }

  @Override
  public void inject(PrivacyFragment privacyFragment) {
    injectPrivacyFragment(privacyFragment);
  }

  @Override
  public void inject(PrivacySettingsFragment privacySettingsFragment) {
    injectPrivacySettingsFragment(privacySettingsFragment);
  }

  /**
   * Reads the memoized properties manager, so every BaseApp injected by one component gets the
   * same manager.
   */
  private BaseApp injectBaseApp(BaseApp instance) {
    BaseApp_MembersInjector.injectPropertiesManager(instance, providePropertiesManagerProvider.get());
    return instance;
  }

  /**
   * The Glide module receives the memoized media client.
   */
  private OkHttpGlideModule injectOkHttpGlideModule(OkHttpGlideModule instance) {
    OkHttpGlideModule_MembersInjector.injectClient(instance, provideMediaHttpClientProvider.get());
    return instance;
  }

  /**
   * Each worker receives the one memoized download queue handler.
   */
  private FileDownloadWorker injectFileDownloadWorker(FileDownloadWorker instance) {
    FileDownloadWorker_MembersInjector.injectDownloadQueueHandler(instance,
        provideDownloadQueueHandlerProvider.get());
    return instance;
  }

  /**
   * Each worker receives the one memoized send-report handler.
   */
  private ReportWorker injectReportWorker(ReportWorker instance) {
    ReportWorker_MembersInjector.injectReportsHandler(instance, provideSendReportHandlerProvider.get());
    return instance;
  }

  /**
   * Unlike the other workers, this one gets a newly assembled sync handler on each injection; see
   * firestoreProgressSyncHandler() for what is shared.
   */
  private ProgressSyncWorker injectProgressSyncWorker(ProgressSyncWorker instance) {
    ProgressSyncWorker_MembersInjector.injectSyncHandler(instance, firestoreProgressSyncHandler());
    return instance;
  }

  /**
   * Sets the navigator holder declared for BaseSubNavHostActivity first, then RootActivity's own
   * members. Each call builds a new sub navigator holder, factory map and image loader.
   */
  private RootActivity injectRootActivity(RootActivity instance) {
    BaseSubNavHostActivity_MembersInjector.injectNavigatorHolder(instance, appSubNavigatorHolder());
    RootActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    RootActivity_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Uses BaseNavHostActivity's injector with the flat AppNavigatorHolder rather than the
   * sub-navigation holder given to RootActivity.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseNavHostActivity_MembersInjector.injectNavigatorHolder(instance, appNavigatorHolder());
    ProfileActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Only a view model factory; no image loader is injected.
   */
  private AuthFragment injectAuthFragment(AuthFragment instance) {
    AuthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Factory and image loader, each newly built per injection.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    FeedFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Same two members as the feed fragment.
   */
  private EpisodeDetailsFragment injectEpisodeDetailsFragment(EpisodeDetailsFragment instance) {
    EpisodeDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    EpisodeDetailsFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Gets its own sub navigator holder, separate from RootActivity's, because
   * appSubNavigatorHolder() builds a new one on each call.
   */
  private SubNavContainerFragment injectSubNavContainerFragment(SubNavContainerFragment instance) {
    SubNavContainerFragment_MembersInjector.injectNavigatorHolder(instance, appSubNavigatorHolder());
    SubNavContainerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Factory and image loader, each new per injection.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    FavoritesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    FavoritesFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Factory and image loader, each new per injection.
   */
  private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance) {
    DownloadsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    DownloadsFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Factory and image loader, each new per injection.
   */
  private SeriesDetailsFragment injectSeriesDetailsFragment(SeriesDetailsFragment instance) {
    SeriesDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    SeriesDetailsFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Only a view model factory.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Factory and image loader, each new per injection.
   */
  private FullscreenPlayerFragment injectFullscreenPlayerFragment(
      FullscreenPlayerFragment instance) {
    FullscreenPlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    FullscreenPlayerFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Factory and image loader, each new per injection.
   */
  private AllSeriesFragment injectAllSeriesFragment(AllSeriesFragment instance) {
    AllSeriesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    AllSeriesFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * Factory and image loader, each new per injection.
   */
  private RecentFragment injectRecentFragment(RecentFragment instance) {
    RecentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    RecentFragment_MembersInjector.injectImageLoader(instance, imageLoader());
    return instance;
  }

  /**
   * The handler and session store are memoized; the five trackers are assembled fresh. Worked
   * count: the history and queue end trackers each reach playbackStateDispatcher() twice (directly
   * and through playbackRepository()), and the other three once each, so one injection makes seven
   * dispatcher calls, all over the same handler object that is also injected on the first line.
   */
  private ExoPlayerPlaybackService injectExoPlayerPlaybackService(
      ExoPlayerPlaybackService instance) {
    ExoPlayerPlaybackService_MembersInjector.injectPlaybackHandler(instance, providePlaybackHandlerProvider.get());
    ExoPlayerPlaybackService_MembersInjector.injectImageLoader(instance, imageLoader());
    ExoPlayerPlaybackService_MembersInjector.injectSessionStore(instance, provideSessionStoreProvider.get());
    ExoPlayerPlaybackService_MembersInjector.injectPlaybackHistoryTracker(instance, playbackHistoryTracker());
    ExoPlayerPlaybackService_MembersInjector.injectPlaybackReportsTracker(instance, playbackReportsTracker());
    ExoPlayerPlaybackService_MembersInjector.injectPlaybackQueueEndEventTracker(instance, playbackQueueEndEventTracker());
    ExoPlayerPlaybackService_MembersInjector.injectPlaybackDownloadsEndEventTracker(instance, playbackDownloadsEndEventTracker());
    ExoPlayerPlaybackService_MembersInjector.injectProgressSyncTracker(instance, progressSyncTracker());
    return instance;
  }

  /**
   * Same navigation setup as ProfileActivity: a flat holder followed by the activity's own
   * factory.
   */
  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    BaseNavHostActivity_MembersInjector.injectNavigatorHolder(instance, appNavigatorHolder());
    PrivacyActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Only a view model factory.
   */
  private PrivacyFragment injectPrivacyFragment(PrivacyFragment instance) {
    PrivacyFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Only a view model factory.
   */
  private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
    PrivacySettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Collects module instances before build(). Each setter rejects null through
   * Preconditions.checkNotNull, which throws NullPointerException, and a later call on the same
   * setter replaces the earlier value.
   */
  public static final class Builder {
    private AppModule appModule;

    private ContextModule contextModule;

    private CoreModule coreModule;

    private ApiClientModule apiClientModule;

    private NavigationModule navigationModule;

    private DataModule dataModule;

    private PersistenceModule persistenceModule;

    private PlaybackModule playbackModule;

    private PlaybackFlavorModule playbackFlavorModule;

    private DataFlavorModule dataFlavorModule;

    private PresentationContentModule presentationContentModule;

    private PresentationDelegateModule presentationDelegateModule;

    private DownloadsModule downloadsModule;

    private ReportsModule reportsModule;

    private ProgressSyncModule progressSyncModule;

    /**
     * Private; instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The one setter that must be called before build(); all other modules have defaults.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder apiClientModule(ApiClientModule apiClientModule) {
      this.apiClientModule = Preconditions.checkNotNull(apiClientModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder playbackModule(PlaybackModule playbackModule) {
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }

    public Builder playbackFlavorModule(PlaybackFlavorModule playbackFlavorModule) {
      this.playbackFlavorModule = Preconditions.checkNotNull(playbackFlavorModule);
      return this;
    }

    public Builder dataFlavorModule(DataFlavorModule dataFlavorModule) {
      this.dataFlavorModule = Preconditions.checkNotNull(dataFlavorModule);
      return this;
    }

    public Builder presentationContentModule(PresentationContentModule presentationContentModule) {
      this.presentationContentModule = Preconditions.checkNotNull(presentationContentModule);
      return this;
    }

    public Builder presentationDelegateModule(
        PresentationDelegateModule presentationDelegateModule) {
      this.presentationDelegateModule = Preconditions.checkNotNull(presentationDelegateModule);
      return this;
    }

    public Builder downloadsModule(DownloadsModule downloadsModule) {
      this.downloadsModule = Preconditions.checkNotNull(downloadsModule);
      return this;
    }

    public Builder reportsModule(ReportsModule reportsModule) {
      this.reportsModule = Preconditions.checkNotNull(reportsModule);
      return this;
    }

    public Builder progressSyncModule(ProgressSyncModule progressSyncModule) {
      this.progressSyncModule = Preconditions.checkNotNull(progressSyncModule);
      return this;
    }

    /**
     * Creates the component once the required module is present.
     */
    public AppComponent build() {
      // A missing module is replaced by one made with its no-argument constructor and stored in
      // the builder. Calling build() again therefore reuses these same module objects, while the
      // new component wires its own memoized providers.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when contextModule(...) was never called; there is no default
      // for it.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (apiClientModule == null) {
        this.apiClientModule = new ApiClientModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      if (playbackFlavorModule == null) {
        this.playbackFlavorModule = new PlaybackFlavorModule();
      }
      if (dataFlavorModule == null) {
        this.dataFlavorModule = new DataFlavorModule();
      }
      if (presentationContentModule == null) {
        this.presentationContentModule = new PresentationContentModule();
      }
      if (presentationDelegateModule == null) {
        this.presentationDelegateModule = new PresentationDelegateModule();
      }
      if (downloadsModule == null) {
        this.downloadsModule = new DownloadsModule();
      }
      if (reportsModule == null) {
        this.reportsModule = new ReportsModule();
      }
      if (progressSyncModule == null) {
        this.progressSyncModule = new ProgressSyncModule();
      }
      // The argument order matches the constructor's parameter list. All fifteen types differ, so
      // a misordered call would not compile.
      return new DaggerAppComponent(appModule, contextModule, coreModule, apiClientModule, navigationModule, dataModule, persistenceModule, playbackModule, playbackFlavorModule, dataFlavorModule, presentationContentModule, presentationDelegateModule, downloadsModule, reportsModule, progressSyncModule);
    }
  }
}
