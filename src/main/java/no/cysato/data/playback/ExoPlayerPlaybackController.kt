/*
 * Adapts the PlaybackController calls to ExoPlayerPlaybackHandler and reads the playback speed
 * from SessionStore. Starting an episode or toggling playback also starts ExoPlayerPlaybackService
 * through the Context.
 */
package no.cysato.data.playback

import android.content.Context
import android.content.Intent

import java.math.BigDecimal

import javax.inject.Inject

import no.cysato.core.interactor.playback.PlaybackController
import no.cysato.core.model.episode.EpisodeInfo
import no.cysato.core.model.playback.PlaybackItemType
import no.cysato.core.session.SessionStore
import no.cysato.data.model.mapping.common.Mappers

class ExoPlayerPlaybackController @Inject constructor(
    private val context: Context,
    private val playbackHandler: ExoPlayerPlaybackHandler,
    private val sessionStore: SessionStore,
) : PlaybackController {

    /**
     * The handler's default speed is seeded from the session once, when this controller is
     * constructed.
     */
    init {
        playbackHandler.initDefaultSpeed(sessionStore.playbackSpeed.value.toFloat())
    }

    override fun playEpisode(
        episodeInfo: EpisodeInfo,
        forceReinit: Boolean,
    ) {
        val playbackItem = Mappers.episodeInfoToPlayable(episodeInfo)
        // A saved start position within 5000 of totalDuration restarts from 0. With a
        // totalDuration of 600000, a start of 597000 plays from 0 and a start of 500000 is kept.
        playbackHandler.play(
            playbackItem.copy(
                startPosition =
                    if (playbackItem.startPosition >= episodeInfo.totalDuration - 5000) 0 else playbackItem.startPosition
            ),
            forceReinit,
        )
        runPlaybackService()
    }

    override fun pause() {
        playbackHandler.pause()
    }

    override fun stop() {
        playbackHandler.stop()
    }

    override fun resume() {
        playbackHandler.resume()
    }

    override fun seekTo(position: Long) {
        playbackHandler.seekTo(position)
    }

    override fun fastForward(increment: Long) {
        // The skip is scaled by the current speed, and toLong drops any fraction. At speed 1.5, an
        // increment of 10000 skips 15000.
        playbackHandler.fastForward(
            sessionStore.playbackSpeed
                .value
                .multiply(BigDecimal.valueOf(increment))
                .toLong()
        )
    }

    override fun rewind(increment: Long) {
        // The same speed scaling as fastForward is applied to the rewind distance.
        playbackHandler.rewind(
            sessionStore.playbackSpeed
                .value
                .multiply(BigDecimal.valueOf(increment))
                .toLong()
        )
    }

    override fun toggleActivePlayback() {
        playbackHandler.toggleActivePlayback()
        runPlaybackService()
    }

    private fun runPlaybackService() {
        // The service is started after each play or toggle, and the same explicit Intent is sent
        // every time.
        context.startService(Intent(context, ExoPlayerPlaybackService::class.java))
    }

    override fun stopEpisodeIfPlaying(episodeId: String) {
        // The handler is given the episode type ID, so it can tell which kind of item the ID
        // refers to.
        playbackHandler.stopIfPlaying(episodeId, PlaybackItemType.EPISODE.typeId)
    }

    override fun setPlaybackSpeed(speed: Float) {
        playbackHandler.setPlaybackSpeed(speed)
    }
}
