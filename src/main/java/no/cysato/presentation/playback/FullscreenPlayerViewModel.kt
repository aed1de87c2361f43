/*
 * Backs the fullscreen player screen: exposes the playback queue as LiveData, closes the player
 * through the router, and opens the details screen for an episode playable after loading it
 * locally.
 */
package no.cysato.presentation.playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.interactor.episode.EpisodeDetailsInteractor
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.Playable
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.repo.playback.PlaybackQueue
import no.cysato.presentation.common.navigation.EpisodeDetailsScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.TransitionInfo
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.loge
import no.cysato.utils.logd

class FullscreenPlayerViewModel @Inject constructor(
    private val router: GenericRouter,
    private val episodeDetailsInteractor: EpisodeDetailsInteractor,
    private val playbackQueue: PlaybackQueue,
) : BaseViewModel() {

    /**
     * Created on first access, so the queue flow is converted once and every later caller shares
     * the same LiveData, collected in defaultIOContext.
     */
    private val queue by lazy { playbackQueue.getPlaybackQueue().asLiveData(defaultIOContext) }

    fun getPlaybackQueue(): LiveData<List<EpisodeInfo>> = queue

    fun exitPlayer() = router.exit()

    fun displayPlayableDetails(playable: Playable) {
        // Only episode playables can be opened; any other type is only logged.
        if (playable.type == PlaybackItemType.EPISODE.typeId) {
            viewModelScope.launch(defaultIOContext) {
                openEpisodeDetails(playable.id)
            }
        } else {
            logd { "Unable to find playable ${playable.id} with type ${playable.type}" }
        }
    }

    private suspend fun openEpisodeDetails(episodeId: String) {
        // The lookup runs in the launched background context and only the navigation switches to
        // the main thread; a null result logs an error and navigates nowhere.
        episodeDetailsInteractor.getLocalEpisode(episodeId)?.let { episode ->
            withContext(Dispatchers.Main) {
                router.navigateTo(EpisodeDetailsScreen(episode), TransitionInfo.default())
            }
        } ?: loge { "Cant find episode with id $episodeId" }
    }
}
