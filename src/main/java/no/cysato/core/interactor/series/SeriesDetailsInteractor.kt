/*
 * Supplies series details and episode lists from SeriesRepository. The paged variant builds a
 * LocalEpisodePagingBinder from the caller's scope plus the download and playback-history sources.
 * It then hands the binder's two hooks to the repository, which returns the data and its state as
 * LiveData.
 */
package no.cysato.core.interactor.series

import androidx.paging.PagedList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import no.cysato.core.interactor.common.LocalEpisodePagingBinder
import no.cysato.core.model.common.ObservableResult
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.repo.download.DownloadsRepository
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.series.SeriesRepository
import org.threeten.bp.LocalDate

class SeriesDetailsInteractor @Inject constructor(
	private val seriesRepository: SeriesRepository,
	private val downloadsRepository: DownloadsRepository,
	private val playbackRepository: PlaybackRepository
) {

	/**
	 * Fixed at construction, so the details and paged-episode calls of one instance share the same
	 * date; getSeriesEpisodes takes no date.
	 */
	private val referenceDate = LocalDate.now()

	suspend fun getSeriesDetails(seriesId: String) = seriesRepository.getSeriesDetails(seriesId, referenceDate)

	suspend fun getSeriesEpisodes(seriesId: String) = seriesRepository.getSeriesEpisodes(seriesId)

	fun getSeriesEpisodesPaged(seriesId: String, scope: CoroutineScope): ObservableResult<PagedList<EpisodeInfo>> {
		// A new binder is made for each call, so each paged list gets its own hooks over the
		// download and playback sources fetched at that moment.
		val binder = LocalEpisodePagingBinder(
				scope,
				downloadsRepository.getAllEpisodeDownloads(),
				playbackRepository.getEpisodesPlaybackHistory()
		)
		return seriesRepository.getSeriesEpisodesPaged(
				seriesId,
				referenceDate,
				scope,
				binder.onPrePublishResult,
				binder.onResultReady
		)
	}
}
