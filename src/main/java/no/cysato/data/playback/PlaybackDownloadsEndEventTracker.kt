/*
 * Watches the playback state stream and, for each ENDED state whose playable has a local path,
 * removes that downloaded episode by id. Collection starts at construction on a private thread
 * pool and runs until release cancels it.
 */
package no.cysato.data.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import javax.inject.Inject

import no.cysato.core.interactor.download.DownloadController
import no.cysato.core.model.playback.PlaybackState
import no.cysato.utils.logd

class PlaybackDownloadsEndEventTracker @Inject constructor(
  private val stateDispatcher: PlaybackStateDispatcher,
  private val downloadsController: DownloadController,
) {

  /**
   * Every coroutine here runs on this cached pool, so release must close it or its threads stay
   * alive.
   */
  private val coroutineContext = Executors.newCachedThreadPool().asCoroutineDispatcher()
  private val scope: CoroutineScope = CoroutineScope(coroutineContext)

  init {
    scope.launch {
      launch { trackEndEvent() }
    }
  }

  // Deletes the local copy of a downloaded episode once its playback has ended.
  private suspend fun trackEndEvent() {
    stateDispatcher.playbackState.filter { it.state == PlaybackState.ENDED }
      .collect { state ->
        logd { "Playback ended: ${state.playable?.id}/${state.playable?.type} | trying to delete played track" }
        state.playable?.let {
          // A null playable or null local path is skipped, so nothing is removed for that state.
          if (it.localPath != null) {
            downloadsController.removeDownloadedEpisode(it.id)
          }
        }
      }
  }

  fun release() {
     // The scope is cancelled first, which stops the collection before the pool it runs on is
     // closed.
     scope.cancel()
     coroutineContext.close()
  }
}
