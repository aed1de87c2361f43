/*
 * Declares the player commands callers use to start, pause, resume, stop, seek, skip and change
 * the speed of episode playback.
 */
package no.cysato.core.interactor.playback

import no.cysato.core.model.episode.EpisodeInfo

interface PlaybackController {
    fun playEpisode(episodeInfo: EpisodeInfo, forceReinit: Boolean = false)
    fun resume()
    fun pause()
    fun stop()
    fun toggleActivePlayback()
    fun fastForward(increment: Long)
    fun rewind(increment: Long)
    fun stopEpisodeIfPlaying(episodeId: String)
    fun setPlaybackSpeed(speed: Float)
    fun seekTo(position: Long)
}
