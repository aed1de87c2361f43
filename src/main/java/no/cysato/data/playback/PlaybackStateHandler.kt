/*
 * Turns player callback values into PlaybackProgress and PlaybackStateHolder objects and publishes
 * them through two conflated broadcast channels, which keep only the latest value. Each of the two
 * flows opens a fresh subscription per collector, so a new collector first receives the current
 * value, and distinctUntilChanged drops repeated equal values. Before posting, dispatchState also
 * sorts the player error into a network or data source error and maps the integer player state to
 * a PlaybackState.
 */
package no.cysato.data.playback

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import no.cysato.core.model.common.DataSourceError
import no.cysato.core.model.common.NetworkError
import no.cysato.core.model.playback.Playable
import no.cysato.core.model.playback.PlaybackProgress
import no.cysato.core.model.playback.PlaybackState
import no.cysato.core.model.playback.PlaybackStateHolder
import no.cysato.utils.loge

class PlaybackStateHandler : PlaybackStateDispatcher {
    private val progressChannel = ConflatedBroadcastChannel<PlaybackProgress>()
    /**
     * The progress channel starts empty, so a collector waits until the first dispatchProgress
     * call; after that, a collector that joins late still receives the last progress sent.
     */
    override val activePlaybackProgress: Flow<PlaybackProgress> = flow { emitAll(progressChannel.openSubscription()) }.distinctUntilChanged()

    /**
     * Seeded with a holder that has no playable and state NONE, so state collectors get a value at
     * once, before any dispatchState call.
     */
    private val stateChannel = ConflatedBroadcastChannel(PlaybackStateHolder(null, PlaybackState.NONE, false, false, false))
    override val playbackState: Flow<PlaybackStateHolder> = flow { emitAll(stateChannel.openSubscription()) }.distinctUntilChanged()

    fun dispatchProgress(playable: Playable, positionMillis: Long, durationMillis: Long) {
        try {
            // Anything thrown here is logged rather than thrown to the player callback.
            progressChannel.trySend(PlaybackProgress(playable, positionMillis, durationMillis))
        } catch (t: Throwable) {
            loge(t) { "Unable to send playback progress update" }
        }
    }

    fun dispatchState(state: Int, playRequested: Boolean, isPlaying: Boolean, isLoading: Boolean, error: ExoPlaybackException?, playable: Playable?) {
        // A null error gives a null dsError. Otherwise the cause two levels down decides. A player
        // error wrapping an exception whose own cause is UnknownHostException becomes
        // NetworkError. A direct SocketException cause, or no cause at all, falls to
        // DataSourceError.
        val dsError = error?.let {
            when (it.cause?.cause) {
                is SSLException, is UnknownHostException, is ProtocolException,
                is SocketTimeoutException, is SocketException -> NetworkError(message = "Playback network failure", cause = it)
                else -> DataSourceError(cause = it)
            }
        }
        val stateHolder = PlaybackStateHolder(playable, resolveState(state), isPlaying, isLoading, playRequested, dsError)
        postState(stateHolder)
    }

    private fun postState(stateHolder: PlaybackStateHolder) {
        try {
            stateChannel.trySend(stateHolder)
        } catch (t: Throwable) {
            loge(t) { "Unable to send playback state update" }
        }
    }

    /**
     * Any integer outside the four player states maps to NONE.
     */
    private fun resolveState(state: Int): PlaybackState = when (state) {
        Player.STATE_IDLE -> PlaybackState.IDLE
        Player.STATE_BUFFERING -> PlaybackState.BUFFERING
        Player.STATE_READY -> PlaybackState.READY
        Player.STATE_ENDED -> PlaybackState.ENDED
        else -> PlaybackState.NONE
    }
}
