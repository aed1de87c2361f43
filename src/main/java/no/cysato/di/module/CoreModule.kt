/*
 * Builds the core interactors, each from repository, controller and session dependencies that
 * other modules bind. Every provider here is unscoped except provideDownloadInteractor. Two places
 * that inject the same interactor type therefore get separate instances, apart from
 * DownloadInteractor, which is shared. Interactor state kept in fields is not shared between
 * injection sites unless it lives in the injected dependencies.
 */
package no.cysato.di.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.cysato.core.interactor.auth.AuthInteractor
import no.cysato.core.interactor.auth.Oauth2Controller
import no.cysato.core.interactor.download.DownloadController
import no.cysato.core.interactor.download.DownloadInteractor
import no.cysato.core.interactor.episode.EpisodeDetailsInteractor
import no.cysato.core.interactor.feed.FeedInteractor
import no.cysato.core.interactor.history.HistoryInteractor
import no.cysato.core.interactor.playback.PlaybackController
import no.cysato.core.interactor.playback.PlaybackInteractor
import no.cysato.core.interactor.playback.PlaybackQueueController
import no.cysato.core.interactor.playback.PlaybackSpeedHandler
import no.cysato.core.interactor.progresssync.ProgressSyncController
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor
import no.cysato.core.interactor.series.AllSeriesInteractor
import no.cysato.core.interactor.series.SeriesDetailsInteractor
import no.cysato.core.interactor.userreport.UserReportInteractor
import no.cysato.core.repo.auth.AuthRepository
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.reports.ReportsRepository
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.core.repo.userreport.UserReportRepository
import no.cysato.core.session.SessionStore
import no.cysato.data.recentlyplayed.EpisodeHistoryRepository

@Module
class CoreModule {

    /**
     * Receives the Oauth2Controller and AuthRepository interfaces, so the implementation that
     * arrives depends on whichever module binds them, such as DataFlavorModule.
     */
    @Provides
    fun provideAuthInteractor(
        sessionStore: SessionStore,
        oauth2Controller: Oauth2Controller,
        authRepository: AuthRepository
    ) = AuthInteractor(sessionStore, oauth2Controller, authRepository)

    /**
     * Unscoped, so each injection builds a new FeedInteractor over the feed, downloads and
     * playback repositories.
     */
    @Provides
    fun provideFeedInteractor(
        feedRepository: FeedRepository,
        downloadsRepository: DownloadsRepository,
        playbackRepository: PlaybackRepository
    ) = FeedInteractor(
        feedRepository,
        downloadsRepository,
        playbackRepository
    )

    @Provides
    @Singleton
    fun provideDownloadInteractor(
        downloadController: DownloadController,
        downloadsRepository: DownloadsRepository,
        episodesRepository: EpisodesRepository,
    ) = DownloadInteractor(
        downloadController,
        downloadsRepository,
        episodesRepository,
    )

    /**
     * Arguments are positional here, unlike in providePlaybackInteractor, so a change to the
     * constructor order of EpisodeDetailsInteractor needs a matching edit.
     */
    @Provides
    fun provideEpisodeDetailsInteractor(
        downloadsRepository: DownloadsRepository,
        playbackRepository: PlaybackRepository,
        episodesRepository: EpisodesRepository
    ) = EpisodeDetailsInteractor(downloadsRepository, playbackRepository, episodesRepository)

    /**
     * Unscoped, so each request builds a new SeriesDetailsInteractor over the three repositories.
     */
    @Provides
    fun provideSeriesDetailsInteractor(
        seriesRepository: SeriesRepository,
        downloadsRepository: DownloadsRepository,
        playbackRepository: PlaybackRepository,
    ) = SeriesDetailsInteractor(seriesRepository, downloadsRepository, playbackRepository)

    /**
     * Arguments are named, so reordering the constructor parameters of PlaybackInteractor does not
     * break this call. It takes seven dependencies, including SessionStore and ReportsRepository.
     */
    @Provides
    fun providePlaybackInteractor(
        controller: PlaybackController,
        playbackRepository: PlaybackRepository,
        playbackQueueController: PlaybackQueueController,
        playbackSpeedHandler: PlaybackSpeedHandler,
        episodesRepository: EpisodesRepository,
        reportsRepository: ReportsRepository,
        sessionStore: SessionStore,
    ) = PlaybackInteractor(
        controller = controller,
        playbackRepository = playbackRepository,
        playbackQueueController = playbackQueueController,
        playbackSpeedHandler = playbackSpeedHandler,
        episodesRepository = episodesRepository,
        reportsRepository = reportsRepository,
        sessionStore = sessionStore
    )

    /**
     * Its only dependency is SeriesRepository, the same type SeriesDetailsInteractor receives.
     */
    @Provides
    fun provideAllSeriesInteractor(seriesRepository: SeriesRepository) =
        AllSeriesInteractor(seriesRepository)

    /**
     * Unlike the other repositories here, EpisodeHistoryRepository is imported from the data
     * package, not from core.repo.
     */
    @Provides
    fun provideHistoryInteractor(episodeHistoryRepository: EpisodeHistoryRepository) =
        HistoryInteractor(episodeHistoryRepository)

    /**
     * Wraps only UserReportRepository; ReportsRepository goes to PlaybackInteractor instead.
     */
    @Provides
    fun provideUserReportInteractor(userReportRepository: UserReportRepository) =
        UserReportInteractor(userReportRepository)

    /**
     * Takes only the ProgressSyncController, whose binding lives outside this module.
     */
    @Provides
    fun provideProgressSyncInteractor(controller: ProgressSyncController) =
        ProgressSyncInteractor(controller)
}
