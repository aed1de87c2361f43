package no.cysato.data.progresssync

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

import no.cysato.core.interactor.playback.PlaybackQueueController
import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.episode.EpisodePlaybackHistory
import no.cysato.core.model.firestore.FirestorePlaybackHistory
import no.cysato.core.repo.auth.FirestoreAuthRepository
import no.cysato.core.repo.episode.EpisodesRepository
import no.cysato.core.repo.feed.FeedRepository
import no.cysato.core.repo.history.HistoryRepository
import no.cysato.core.repo.playback.PlaybackRepository
import no.cysato.core.repo.series.SeriesRepository
import no.cysato.core.session.FirestoreSessionStore
import no.cysato.core.session.SessionStore
import no.cysato.data.firestore.playback.history.FirestorePlaybackHistoryRepository
import no.cysato.data.firestore.playback.history.FirestoreUnSyncedItemsRepository
import no.cysato.data.model.mapping.firestore.Mappers
import no.cysato.data.playback.PlaybackStateDispatcher
import no.cysato.utils.logi
import no.cysato.utils.logw
import no.cysato.utils.firestore.ConflictResolver

import org.threeten.bp.LocalDate

/**
 * Handles progress synchronization between local storage and Firestore.
 * Retrieves latest progress data from Firestore, applies resolved updates locally,
 * pushes new local progress to Firestore, and removes locally deleted items from Firestore.
 */
class FirestoreProgressSyncHandler @Inject constructor(
  private val sessionStore: SessionStore,
  private val firestoreSessionStore: FirestoreSessionStore,
  private val firestoreAuthRepository: FirestoreAuthRepository,
  private val playbackRepository: PlaybackRepository,
  private val localEpisodesRepository: EpisodesRepository,
  private val firestorePlaybackHistoryRepository: FirestorePlaybackHistoryRepository,
  private val firestoreUnSyncedItemsRepository: FirestoreUnSyncedItemsRepository,
  private val feedRepository: FeedRepository,
  private val seriesRepository: SeriesRepository,
  private val historyRepository: HistoryRepository,
  private val playbackStateDispatcher: PlaybackStateDispatcher,
  private val playbackQueueController: PlaybackQueueController,
  private val conflictResolver: ConflictResolver
) {

  private val syncInProgress = AtomicBoolean(false)

  suspend fun performProgressSync(forceSync: Boolean) {
    val userId = sessionStore.userId.value
    syncProgresses(userId, forceSync)
  }

  /**
   * Synchronizes local progress data with Firestore.
   *
   * This process involves:
   *  1. Retrieving the latest progress data from Firestore and local storage.
   *  2. Storing newer Firestore progress into local storage.
   *  3. Deleting local items missing in Firestore and hidden items.
   *  4. Queuing the series after the recently played episode if it changed and nothing is playing.
   *  5. Pushing local progress, together with previously unsynced items, to Firestore.
   *  6. Deleting locally hidden items from Firestore.
   *
   * ### Parameters:
   *  - `userId`: The identifier of the user whose progress data is being synced.
   *  - `forceSync`: If `true`, bypasses the synchronization timeout restriction.
   *
   * ### Notes:
   *  - Sync is skipped if the user ID is blank, if a sync is already in progress or if attempted too frequently.
   *  - If not authenticated, an anonymous sign-in is made.
   *  - Items that failed to push are saved and pushed again in the next execution.
   */
  internal suspend fun syncProgresses(userId: String, forceSync: Boolean) {
    if (userId.isBlank()) {
      logw { "User ID is missing" }
      return
    }
    if (!syncInProgress.compareAndSet(false, true)) {
      logw { "Synchronization currently in progress" }
      return
    }
    try {
      // PROGRESS_SYNC_TIMEOUT is in milliseconds. A run 12 000 ms after the last stored update is
      // skipped unless forceSync is true; one 31 000 ms after runs.
      if (!forceSync && System.currentTimeMillis() - firestoreSessionStore.lastUpdateTime.value.time < PROGRESS_SYNC_TIMEOUT) {
        logw { "Synchronization trying to start too often" }
        return
      }
      // Captured before remote data is saved, so the comparison after the deletions shows whether
      // this sync changed the most recent episode.
      val previousRecentPlayedEpisode = historyRepository.getRecentPlayedEpisode().take(1).single()

      if (!firestoreAuthRepository.isAuthenticated()) firestoreAuthRepository.signInAnonymously()
      logi { "Starting Firestore sync process. Last update time: ${firestoreSessionStore.lastUpdateTime.value} force start: $forceSync" }
      // Stores the user whose data this run syncs before any Firestore call.
      firestoreSessionStore.userId.value = userId
      // The timestamp is taken before any fetch but stored only after every step has run. A run that
      // returns early leaves the previous value in place.
      val newLastUpdateTime = Date()

      // Fetch current progresses from firestore and local storage
      val firestoreData = when (val result = firestorePlaybackHistoryRepository.fetchLatestEpisodeProgresses(userId)) {
        is Result.Success -> result.data
        is Result.Error -> {
          logw { "Fetching data from firestore failed" }
          return
        }
      }
      logi { "Fetched data from firestore count: ${firestoreData.size} " }
      // Must be read before lastUpdateTime is overwritten at the end of the run. Otherwise the
      // "since last sync" window would be empty.
      val formerDeletedEpisodesData: List<EpisodePlaybackHistory> =
        playbackRepository.getEpisodesPlaybackHistoryFrom(firestoreSessionStore.lastUpdateTime.value).take(1).single()
      val allLocalPlaybackHistoryData: List<EpisodePlaybackHistory> =
        playbackRepository.getEpisodesPlaybackHistoryWithHidden().take(1).single()
      val localPlaybackHistoryData = allLocalPlaybackHistoryData.filterNot { it.hidden }
      logi { "Local playback history count: ${localPlaybackHistoryData.count()} count" }
      val localPlaybackHistoryDeletedData = allLocalPlaybackHistoryData.filter { it.hidden }
      logi { "Deleted from local playback history count: ${localPlaybackHistoryDeletedData.count()}, data: ${episodePlaybackHistoryListToString(localPlaybackHistoryDeletedData)}" }

      // Keep only firestore data that is newer than the local data or doesn't exist locally
      val db: Map<String, EpisodePlaybackHistory> = allLocalPlaybackHistoryData.associateBy { it.episodeId }
      val updateLocalStorageData = filterFirestoreNewUpdates(firestoreData, db)
      logi { "New data from firestore for update local storage : ${updateLocalStorageData.count()}, data: ${firestorePlaybackHistoryListToString(updateLocalStorageData)}" }
      saveUpdatesToLocalStorage(updateLocalStorageData)

      // Handle items from previous un-synced firestore push
      val previouslyNotSynchedItems: List<FirestorePlaybackHistory> = firestoreUnSyncedItemsRepository.getUnSyncedFirestoreItems()
      // Delete local data missing in firestore and hidden data, except items returned since the last update time
      val firestoreDb: Map<String, FirestorePlaybackHistory> = firestoreData.associateBy { it.id }
      // The deletion set is visible local items whose ids Firestore lacks and that await no retry push, plus all hidden items,
      // minus the entries recorded since the previous lastUpdateTime. That exclusion keeps recent
      // local changes from being deleted before they are pushed.
      val deletedFromLocalStorage = conflictResolver.excludeElementsFromEpisodeHistoryList(
        conflictResolver.mergeEpisodeHistoryLists(
          filterLocalListAgainstFirestore(localPlaybackHistoryData, firestoreDb)
            .filterNot { local -> previouslyNotSynchedItems.any { it.id == local.episodeId } },
          localPlaybackHistoryDeletedData
        ), formerDeletedEpisodesData
      )
      logi { "Delete data from storage: ${deletedFromLocalStorage.count()}, data: ${episodePlaybackHistoryListToString(deletedFromLocalStorage)}" }
      deleteLocalProgresses(deletedFromLocalStorage)
      val recentPlayedEpisode = historyRepository.getRecentPlayedEpisode().take(1).single()
      // A null previous episode counts as a change, so the first recent episode also triggers queue
      // filling.
      if (recentPlayedEpisode != null && (previousRecentPlayedEpisode == null ||
                recentPlayedEpisode.episode.episodeId != previousRecentPlayedEpisode.episode.episodeId)
      ) {
        // latest recent played episode has changed => fill up queue if not playing
        fillQueueIfNotPlaying(recentPlayedEpisode)
      }

      // Merge unsynced items with local data, excluding deleted items and data just read from firestore
      val excludeFinalList = Mappers.episodePlaybackHistoryToFirestorePlaybackHistory.listMapper(deletedFromLocalStorage)
      // Failures saved by the previous run are merged with current visible local data. Anything just
      // chosen for local deletion is then removed, so it is not pushed back.
      val localNotSynchedUpdates = conflictResolver.excludeElementsFromHistoryList(
        conflictResolver.mergeHistoryLists(
          previouslyNotSynchedItems, Mappers.episodePlaybackHistoryToFirestorePlaybackHistory.listMapper(localPlaybackHistoryData)
        ), excludeFinalList
      )
      // Entries the ConflictResolver matches to the fetched Firestore data are dropped, so only
      // differing local data is sent.
      val firestoreOuterData = conflictResolver.excludeElementsFromHistoryList(localNotSynchedUpdates, firestoreData)
      logi { "Local data updates push to firestore: ${firestoreOuterData.count()}, data: ${firestorePlaybackHistoryListToString(firestoreOuterData)}" }
      // Push all updates to firestore
      val notSynced = pushUpdatesToFirestore(userId, firestoreOuterData)
      logi { "Unsynced data: ${notSynced.count()}, data: ${firestorePlaybackHistoryListToString(notSynced)}" }
      // Items the batch save reports as failed are stored and merged into the push list on the next
      // run.
      firestoreUnSyncedItemsRepository.saveUnSyncedFirestoreItems(notSynced)
      logi { "Deleted local playback history push to firestore: ${allLocalPlaybackHistoryData.filter { it.hidden }.count()}, data: ${episodePlaybackHistoryListToString(allLocalPlaybackHistoryData.filter { it.hidden })}" }
      // Hidden items are removed from Firestore only after the push.
      deleteFromFirestore(userId, allLocalPlaybackHistoryData.filter { it.hidden })
      firestoreSessionStore.lastUpdateTime.value = newLastUpdateTime
      logi { "Firestore sync process is complete." }
    } finally {
      syncInProgress.set(false)
    }
  }

  /**
   * Queues the series after the provided episode if no episode is currently
   * playing and playback has not been requested.
   *
   * @param episodeInfo - The episode after which the series is queued.
   */
  private suspend fun fillQueueIfNotPlaying(episodeInfo: EpisodeInfo) {
    val playbackState = playbackStateDispatcher.playbackState.take(1).single()
    // The queue is filled only when playback is neither active nor requested, so a pending play
    // request is not overridden.
    if (!playbackState.isPlaying && !playbackState.playRequested) {
      playbackQueueController.queueSeriesAfterEpisode(episodeInfo)
    }
  }

  /**
   * Attempts to save all updates from a given list of Firestore playback history data to local storage
   * (e.g., a local database).
   *
   * The process follows a tiered approach:
   * 1. First, it attempts to map and save all entries directly.
   * 2. If unsuccessful, it fetches the full feed content and retries after storing it locally.
   * 3. If still unsuccessful, it retrieves all available series, caches their episodes locally, and tries again.
   *
   * Once a successful save operation occurs, the function terminates.
   *
   * @param dataToSave - A list of FirestorePlaybackHistory objects that need to be stored in the local database.
   */
  private suspend fun saveUpdatesToLocalStorage(dataToSave: List<FirestorePlaybackHistory>) {
    if (mapDataAndSaveIfSuccessful(dataToSave)) return
    // first try maybe the feedcontent has local episode data
    val result = feedRepository.getFeedContent(LocalDate.now(), 0, Int.MAX_VALUE)
    if (result is Result.Success) {
      localEpisodesRepository.saveEpisodeList(result.data)
    }
    if (mapDataAndSaveIfSuccessful(dataToSave)) return
    // try any series (one at a time and return if update was successful)
    when (val response = seriesRepository.getAllSeries(LocalDate.now())) {
      is Result.Success -> {
        response.data.forEach { series ->
          val episodesResult = seriesRepository.getSeriesEpisodes(series.seriesId)
          // A failed series is skipped and does not stop the loop. If every attempt fails, the
          // Firestore updates are not stored locally in this run.
          when (episodesResult) {
            is Result.Success -> {
              val episodeList = no.cysato.data.model.mapping.common.Mappers.episodeInfoToEpisode.listMapper(episodesResult.data)
              localEpisodesRepository.saveEpisodeList(episodeList)
              // Stops at the first series whose episodes make every entry mappable. The remaining
              // series are not fetched.
              if (mapDataAndSaveIfSuccessful(dataToSave)) return
            }

            is Result.Error -> {
              //fetching episodes failed, just go to next
            }
          }
        }
      }

      is Result.Error -> {
        //fetching series failed
      }
    }
  }

  /**
   * Attempts to map and save episode playback history data to the database.
   *
   * This function takes a list of Firestore playback history data and tries to convert it into
   * a list of local EpisodePlaybackHistory objects. The mapping involves retrieving local episode information
   * and merging it with remote playback history.
   *
   * @param dataToSave The list of Firestore playback history records to be processed.
   * @return `true` - If all data is successfully mapped and saved.
   * @return `false` - If any mapping operation fails.
   */
  private suspend fun mapDataAndSaveIfSuccessful(dataToSave: List<FirestorePlaybackHistory>): Boolean {
    // try create episodePlaybackHistory from local episode and firestore history

    val episodePlaybackHistoryList = mutableListOf<EpisodePlaybackHistory>()
    dataToSave.forEach {
      // A single episode missing locally, or a failed mapping, aborts the whole attempt and
      // nothing is saved. An empty list saves nothing and returns true.
      val localEpisode = localEpisodesRepository.getLocalEpisode(it.id) ?: return false
      val episodeHistoryValue = Mappers.remoteHistoryDataToEpisodeHistoryData(ProgressSyncEpisodeMappingContainer(localEpisode, it))
        ?: return false
      episodePlaybackHistoryList.add(episodeHistoryValue)
    }
    // Runs only after every entry has mapped, so a save is all-or-nothing. Old history is pruned
    // only after a successful save.
    playbackRepository.saveRemoteHistory(episodePlaybackHistoryList)
    playbackRepository.deleteOldPlaybackHistory()
    return true
  }

  private suspend fun deleteLocalProgresses(dataToDelete: List<EpisodePlaybackHistory>) {
    playbackRepository.deleteLocalProgresses(dataToDelete)
  }

  private suspend fun pushUpdatesToFirestore(userId: String, data: List<FirestorePlaybackHistory>): List<FirestorePlaybackHistory> {
    return firestorePlaybackHistoryRepository.batchSaveEpisodeProgresses(userId, data)
  }

  private fun deleteFromFirestore(userId: String, data: List<EpisodePlaybackHistory>) {
    firestorePlaybackHistoryRepository.batchDeleteEpisodeProgresses(userId, data)
  }

  /**
   * Keeps a remote entry only if no local row has its id, or the local updatedAt is strictly
   * before the remote localTimestamp. Equal times keep the local row, and a local row with null
   * updatedAt is never replaced. Example: local at 10:00 and remote at 10:05 is applied; local at
   * 10:05 and remote at 10:00 is dropped.
   */
  private fun filterFirestoreNewUpdates(sourceList: List<FirestorePlaybackHistory>, filteringMap: Map<String, EpisodePlaybackHistory>) =
    sourceList.filter {
      (filteringMap.containsKey(it.id) && filteringMap[it.id]?.updatedAt?.before(it.localTimestamp) == true)
          || !filteringMap.containsKey(it.id)
    }

  private fun filterLocalListAgainstFirestore(sourceList: List<EpisodePlaybackHistory>, filteringMap: Map<String, FirestorePlaybackHistory>) =
    sourceList.filter { !filteringMap.containsKey(it.episodeId) }


  companion object {
    private const val PROGRESS_SYNC_TIMEOUT = 30000L

    private fun episodePlaybackHistoryListToString(data: List<EpisodePlaybackHistory>): String {
      return "{ ${data.joinToString { it.episodeId }} }"
    }

    private fun firestorePlaybackHistoryListToString(data: List<FirestorePlaybackHistory>): String {
      return "{ ${data.joinToString { it.id }} }"
    }
  }
}
