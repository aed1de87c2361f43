/*
 * Serves playback data by sending stored history to PlaybackHistoryDao and live state to
 * PlaybackStateDispatcher. History reads ask the DAO for episode-type rows and turn each emission
 * into EpisodePlaybackHistory with mapLatest, so a newer emission cancels a mapping still in
 * progress. Writes pass through to the DAO, and only remote history is mapped to entities first.
 * The live playback state is throttled by sampling, while the progress stream is returned
 * unchanged.
 */
package no.cysato.data.playback

import java.sql.Timestamp
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.sample

import no.cysato.core.model.episode.Episode
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.playback.PlaybackStateHolder
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.data.db.dao.PlaybackHistoryDao
import no.cysato.data.model.mapping.common.Mappers

import org.threeten.bp.DateTimeUtils

class DefaultPlaybackRepository @Inject constructor(
        private val playbackHistoryDao: PlaybackHistoryDao,
        private val playbackStateDispatcher: PlaybackStateDispatcher
) : PlaybackRepository {

    companion object {
        /**
         * Sample period in milliseconds: getPlaybackState emits at most the latest value from each
         * 250 ms window and drops the values in between.
         */
        private const val STATE_DISPATCH_THROTTLING_TIME = 250L
    }

    override suspend fun addPlaybackHistoryItem(episode: Episode) {
        playbackHistoryDao.addHistoryItem(Mappers.episodeToPlaybackHistoryEntity(episode))
    }

    override fun deleteOldPlaybackHistory() = playbackHistoryDao.deleteOldHistoryItems()

    override fun getEpisodesPlaybackHistory(): Flow<List<EpisodePlaybackHistory>> =
            playbackHistoryDao.getPlaybackHistory(PlaybackItemType.EPISODE.typeId)
                    .mapLatest { historyItems -> Mappers.playbackHistoryEntityToEpisodePlaybackHistory.listMapper(historyItems) }

    /**
     * orEmpty turns a null list from this DAO query into an empty result instead of passing null
     * to the list mapper.
     */
    override fun getEpisodesPlaybackHistoryWithHidden(): Flow<List<EpisodePlaybackHistory>> =
            playbackHistoryDao.getPlaybackHistoryWithHidden(PlaybackItemType.EPISODE.typeId)
                    .mapLatest { historyItems -> Mappers.playbackHistoryEntityToEpisodePlaybackHistory.listMapper(historyItems.orEmpty()) }

    /**
     * The Date goes through a java.sql.Timestamp so DateTimeUtils can build a LocalDateTime, which
     * carries no zone, for the DAO's lower bound.
     */
    override fun getEpisodesPlaybackHistoryFrom(timestamp: Date): Flow<List<EpisodePlaybackHistory>> =
            playbackHistoryDao.getPlaybackHistoryFrom(PlaybackItemType.EPISODE.typeId, DateTimeUtils.toLocalDateTime(Timestamp(timestamp.time)))
                    .mapLatest { historyItems -> Mappers.playbackHistoryEntityToEpisodePlaybackHistory.listMapper(historyItems) }

    /**
     * A missing row arrives as null and stays null rather than being mapped.
     */
    override fun getEpisodePlaybackHistory(id: String): Flow<EpisodePlaybackHistory?> =
        playbackHistoryDao.getPlaybackHistory(id, PlaybackItemType.EPISODE.typeId)
                .mapLatest { historyItem -> historyItem?.let { Mappers.playbackHistoryEntityToEpisodePlaybackHistory(it) } }

    /**
     * Unlike getPlaybackState, this stream is not sampled, so every progress update reaches
     * collectors.
     */
    override fun getActivePlaybackProgress(): Flow<PlaybackProgress?> =
            playbackStateDispatcher.activePlaybackProgress

    override fun getPlaybackState(): Flow<PlaybackStateHolder> =
            playbackStateDispatcher.playbackState.sample(STATE_DISPATCH_THROTTLING_TIME)

    override suspend fun saveProgress(progress: Collection<PlaybackProgress>) {
        playbackHistoryDao.saveProgress(progress)
    }

    override suspend fun saveEpisodeFinishedState(id: String, finished: Boolean) {
        playbackHistoryDao.updateEpisodeFinishedState(id, finished)
    }

    /**
     * Remote history is converted to entities here, but deleteLocalProgresses below hands its
     * domain objects to the DAO unmapped.
     */
    override suspend fun saveRemoteHistory(history: List<EpisodePlaybackHistory>) = playbackHistoryDao
            .saveHistoryItems(Mappers.episodePlaybackHistoryToPlaybackHistoryEntity.listMapper(history))

    override suspend fun deleteLocalProgresses(progresses: Collection<EpisodePlaybackHistory>) = playbackHistoryDao
            .deleteLocalProgresses(progresses)

    override suspend fun cleanupPlaybackHistory() = playbackHistoryDao.cleanupPlaybackHistory()
}
