/*
 * Lists the members-injection methods the app graph exposes for the application, services,
 * workers, activities, fragments and a Glide module. Each method fills the @Inject members of the
 * instance passed in. Callers reach these methods through Injector.appComponent(), which works
 * only after Injector.init has stored the component.
 */
package no.cysato.di.component

import no.cysato.BaseApp
import no.cysato.data.download.FileDownloadWorker
import no.cysato.data.playback.ExoPlayerPlaybackService
import no.cysato.data.progresssync.ProgressSyncWorker
import no.cysato.data.reports.ReportWorker
import no.cysato.presentation.allseries.AllSeriesFragment
import no.cysato.presentation.auth.AuthFragment
import no.cysato.presentation.common.media.glide.OkHttpGlideModule
import no.cysato.presentation.common.navigation.container.SubNavContainerFragment
import no.cysato.presentation.download.DownloadsFragment
import no.cysato.presentation.episode.EpisodeDetailsFragment
import no.cysato.presentation.favorites.FavoritesFragment
import no.cysato.presentation.feed.FeedFragment
import no.cysato.presentation.playback.FullscreenPlayerFragment
import no.cysato.presentation.profile.ProfileActivity
import no.cysato.presentation.profile.ProfileFragment
import no.cysato.presentation.recentlyplayed.RecentFragment
import no.cysato.presentation.root.RootActivity
import no.cysato.presentation.series.SeriesDetailsFragment

@Suppress("KDocUnresolvedReference")
interface BaseComponent {
    /**
     * Injector.init calls this right after the component is built and before appComponent is
     * assigned.
     */
    fun inject(app: BaseApp)

    // Services and workers
    fun inject(playbackService: ExoPlayerPlaybackService)
    /**
     * Each class needs its own overload, because Dagger injects only the members declared on the
     * static type of the parameter, not those added by subclasses.
     */
    fun inject(fileDownloadWorker: FileDownloadWorker)
    fun inject(reportWorker: ReportWorker)
    fun inject(progressWorker: ProgressSyncWorker)

    // Activities
    fun inject(rootActivity: RootActivity)
    /**
     * PrivacyActivity's overload is in FlavorComponent, not here beside ProfileActivity.
     */
    fun inject(profileActivity: ProfileActivity)

    // Fragments
    fun inject(authFragment: AuthFragment)
    fun inject(allSeriesFragment: AllSeriesFragment)
    fun inject(seriesDetailsFragment: SeriesDetailsFragment)
    fun inject(favoritesFragment: FavoritesFragment)
    fun inject(episodeDetailsFragment: EpisodeDetailsFragment)
    fun inject(playerFragment: FullscreenPlayerFragment)
    fun inject(recentFragment: RecentFragment)
    fun inject(downloadsFragment: DownloadsFragment)
    fun inject(profileLogoutFragment: ProfileFragment)
    fun inject(subNavContainerFragment: SubNavContainerFragment)
    fun inject(feedFragment: FeedFragment)

    // Other classes
    fun inject(glideModule: OkHttpGlideModule)
}
