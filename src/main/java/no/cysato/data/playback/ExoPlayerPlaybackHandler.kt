/*
 * Drives audio playback of Playable items through a lazily built ExoPlayer runtime and reports
 * state and progress to a PlaybackStateHandler. The player, media session, connector, wifi lock
 * and progress-polling job are created together on first access of playerRuntime. release() tears
 * them down, and the next access builds them again. play() chooses a local file or a remote
 * stream, and submitForPlayback prepares the source in a coroutine that waits for the duration
 * before setting playWhenReady. Session metadata is built once per playable and cached, and a
 * cover bitmap fetched on IO is merged into it later.
 */
package no.cysato.data.playback

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.cysato.core.model.playback.Playable
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.utils.loge
import no.cysato.utils.logd
import no.cysato.utils.logi
import no.cysato.utils.logv
import no.cysato.utils.logw
import no.cysato.utils.suspendCoroutineWithTimeout
import okhttp3.OkHttpClient

/**
 * Extension property for extracting the `currentTag` and casting it to [Playable].
 *
 * @return [Playable] cast from the current ExoPlayer tag, or null when there is no tag.
 *
 * Note: Requires that the player tag is of type [Playable], and may throw a ClassCastException otherwise.
 */
val Player.currentPlayable: Playable? get() = currentTag as Playable?

/**
 * Extension property combining the playable's id and type.
 *
 * @return [String] concatenation of the id and type.
 */
val Playable.compositeId: String get() = "$id/$type"

class ExoPlayerPlaybackHandler @Inject constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    internal val imageLoader: ImageLoader
) {

    /**
     * Cache of the last metadata built, keyed by composite id. The cover fetch replaces
     * mediaMetadata inside this same holder object, so later provider calls return the version
     * with album art.
     */
    private var lastActiveMetaDataHolder: MetaDataHolder? = null
    /**
     * Parent job for the preparation, polling and cover coroutines, each of which is launched in
     * its own scope built from Job(handlerJob).
     */
    private val handlerJob = Job()
    private var metaDataRequestJob: Job? = null
    private val provideMetadataCoroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Active while submitForPlayback waits for preparation. dispatchState counts this as a play
     * request even though playWhenReady is false during that wait.
     */
    private var playbackPreparationJob: Job? = null
    private var playbackProgressPollJob: Job? = null
    /**
     * Kept outside the runtime so a player rebuilt after release() starts at the last chosen
     * speed.
     */
    private var playbackSpeed: Float = 1.0f

    private val playerRuntime by ReleasablePlayerRuntime { initPlayerRuntime() }

    /**
     * Each callback ignores its arguments and dispatches a fresh snapshot read directly from the
     * player.
     */
    private val playerEventListener = object : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            dispatchState()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
            dispatchState()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            dispatchState()
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            dispatchState()
        }

        private fun dispatchState() {
            stateHandler.dispatchState(
                state = player.playbackState,
                playRequested = player.playWhenReady || true == playbackPreparationJob?.isActive,
                isPlaying = player.isPlaying,
                isLoading = player.isLoading,
                error = player.playbackError,
                playable = currentActiveItem
            )
        }
    }

    private val stateHandler = PlaybackStateHandler()

    val stateDispatcher: PlaybackStateDispatcher = stateHandler

    /**
     * Progress ticks are dropped while the player has no tagged playable, for example after
     * stop().
     */
    private val playerProgressListener: (Playable?, Long, Long) -> Unit =
        { playable, progress, duration ->
            if (playable != null) stateHandler.dispatchProgress(playable, progress, duration)
        }

    /**
     * Resolves through the tag set with setTag in playLocalSource and playRemoteSource.
     */
    private val currentActiveItem: Playable?
        get() = player.currentPlayable

    val mediaSession: MediaSessionCompat
        get() = playerRuntime.mediaSession

    /**
     * Any read of player, including from pause(), seekTo() or the event listener, goes through the
     * delegate and rebuilds the whole runtime if it has been released.
     */
    val player: SimpleExoPlayer
        get() = playerRuntime.player

    internal val mediaSessionConnector: MediaSessionConnector
        get() = playerRuntime.mediaSessionConnector

    private fun initPlayerRuntime(): PlayerResourcesHolder {
        val player = SimpleExoPlayer.Builder(context).build()

        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .build()
        // Passing true lets ExoPlayer manage audio focus for these speech/media attributes.
        player.setAudioAttributes(audioAttributes, true)

        val mediaSession = MediaSessionCompat(context, context.packageName)
        val mediaSessionConnector = MediaSessionConnector(mediaSession)

        mediaSessionConnector.setPlayer(player)
        mediaSessionConnector.setControlDispatcher(DefaultControlDispatcher())
        // Only these six actions are exposed to media controllers, so skip-to-next and
        // skip-to-previous are not offered.
        mediaSessionConnector.setEnabledPlaybackActions(
            (
                PlaybackStateCompat.ACTION_FAST_FORWARD
                    or PlaybackStateCompat.ACTION_REWIND
                    or PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_STOP
                    or PlaybackStateCompat.ACTION_SEEK_TO
                )
        )
        // With no current playable, or a null result from provideMetaData, the session receives
        // empty metadata instead of null.
        mediaSessionConnector.setMediaMetadataProvider(object : MediaSessionConnector.MediaMetadataProvider {
            override fun getMetadata(player: Player): MediaMetadataCompat {
                return player
                    .currentPlayable
                    ?.let(::provideMetaData)
                    ?: METADATA_EMPTY
            }
        })
        // Attached here and detached in PlayerRuntime.release, so the image loader lives exactly
        // as long as one runtime.
        imageLoader.attach(context)
        logv { "Default player speed: $playbackSpeed" }
        // Applies the stored speed, so a value set with initDefaultSpeed takes effect only on a
        // newly built player.
        player.setPlaybackParameters(PlaybackParameters(playbackSpeed))
        player.addListener(playerEventListener)
        // Cancels a poller left over from a previous runtime before a new one is started.
        playbackProgressPollJob?.cancel()
        // Reports the playback progress at a fixed interval until the job is cancelled
        playbackProgressPollJob =
            CoroutineScope(Job(handlerJob) + Dispatchers.Main).launch {
                // Runs on Main every PLAYER_PROGRESS_POLL_FREQUENCY ms until cancelled. The
                // duration is clamped to at least 0 because an unknown duration is C.TIME_UNSET,
                // which is negative.
                while (true) {
                    playerProgressListener(
                        player.currentPlayable,
                        player.currentPosition,
                        player.duration.coerceAtLeast(0L)
                    )
                    delay(PLAYER_PROGRESS_POLL_FREQUENCY)
                }
            }
        // The high-performance lock is held for the whole runtime lifetime, including pause and
        // stop, and is released only by PlayerRuntime.release.
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiLock: WifiManager.WifiLock =
            wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG)
        wifiLock.acquire()
        return PlayerResourcesHolder(
            player,
            mediaSession,
            mediaSessionConnector,
            imageLoader,
            playerEventListener,
            wifiLock
        )
    }

    /**
     * Called by the connector for each metadata refresh. For example, with id "abc" and type 1 the
     * key is "abc/1". A repeat request for "abc/1" returns the cached holder's metadata. Any other
     * key builds title, display title and artist, starts a cover fetch and replaces the cache.
     */
    private fun provideMetaData(playable: Playable): MediaMetadataCompat? {
        val metaDataHolder = lastActiveMetaDataHolder
        return if (metaDataHolder?.playableCompositeId == playable.compositeId) {
            // Reuse the metadata already built for this playable
            lastActiveMetaDataHolder?.mediaMetadata
        } else {
            lastActiveMetaDataHolder = null
            val metaData = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, playable.metaData.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, playable.metaData.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, playable.metaData.artist)
                .build()
            // fetchCover writes into this holder object itself, so starting it before the holder
            // is stored still updates the cached entry.
            MetaDataHolder(playable.compositeId, metaData).also {
                fetchCover(it, playable)
                // Store current metadata
                lastActiveMetaDataHolder = it
            }
            // The first result never has a cover. Album art arrives later, when fetchCover
            // invalidates the session metadata.
            metaData
        }
    }

    private fun fetchCover(metaDataHolder: MetaDataHolder, playable: Playable) {
        logd { "Fetching cover for ${playable.compositeId}" }
        val coverUri = playable.metaData.coverUrl ?: return
        // Only one cover request runs at a time, and switching playables cancels the previous one.
        metaDataRequestJob?.cancel()
        metaDataRequestJob = CoroutineScope(Job(handlerJob) + provideMetadataCoroutineContext).launch {
            val cover = imageLoader.getMetadataCover(coverUri) ?: return@launch
            // Copies every existing field and adds the bitmap. The new metadata is assigned from
            // the IO dispatcher.
            metaDataHolder.mediaMetadata = MediaMetadataCompat.Builder(metaDataHolder.mediaMetadata)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                .build()
            logv { "Cover fetched for ${playable.compositeId}" }
            // Invalidation must happen on Main. It makes the connector call getMetadata again,
            // which returns the cached holder carrying the cover.
            withContext(Dispatchers.Main) {
                mediaSessionConnector.invalidateMediaSessionMetadata()
            }
        }
    }

    /**
     * Only stores the value. The speed of an already built player is unchanged.
     */
    fun initDefaultSpeed(defaultSpeed: Float) {
        playbackSpeed = defaultSpeed
    }

    /**
     * If the same composite id is already active and forceReinit is false, nothing is re-prepared.
     * For example, with a duration of 60000 and a position of 60000 the item restarts from 0,
     * while at a position of 30000 it just resumes. A different item prefers localPath over
     * streamUrl, and an item with neither is only logged.
     */
    fun play(item: Playable, forceReinit: Boolean = false) {
        logi { "Play ${item.compositeId}" }
        // Cancels any preparation still waiting, so the newest play request wins.
        playbackPreparationJob?.cancel()

        if (!forceReinit && currentActiveItem?.compositeId == item.compositeId) {
            logd { "Playable is already active" }
            // Skips the call when playback is already running or buffering with play requested.
            if ((player.isPlaying || player.isLoading) && player.playWhenReady) {
                logd { "Already playing, skipping" }
            } else {
                if (player.duration != C.TIME_UNSET && player.currentPosition >= player.duration) reset() else resume()
            }
            return
        }

        when {
            item.localPath?.isNotBlank() == true -> playLocalSource(item)

            item.streamUrl?.isNotBlank() == true -> playRemoteSource(item)
            else -> {
                loge { "No playable source for ${item.compositeId}" }
            }
        }
    }

    fun pause() {
        logi { "Pausing playback ${currentActiveItem?.compositeId}" }
        playbackPreparationJob?.cancel()
        player.playWhenReady = false
    }

    fun stop() {
        logi { "Stopping playback" }
        playbackPreparationJob?.cancel()
        // Passing true resets the player and drops its media source, so play() of the same item
        // prepares it again.
        player.stop(true)
        mediaSession.isActive = false
    }

    /**
     * Matching on id and type is the same test as comparing compositeId.
     */
    fun stopIfPlaying(playableId: String, playableType: Int) {
        currentActiveItem?.let { activeItem ->
            if (activeItem.id == playableId &&
                activeItem.type == playableType
            ) {
                stop()
            }
        }
    }

    fun resume() {
        logi { "Resuming playback ${currentActiveItem?.compositeId}" }
        // Unlike pause() and stop(), this does not cancel a pending preparation job.
        player.playWhenReady = true
    }

    fun seekTo(position: Long) {
        logi { "Seeking" }
        player.seekTo(position)
    }

    fun reset() {
        logi { "Resetting playback" }
        player.seekTo(0)
        player.playWhenReady = true
    }

    /**
     * Pauses only when the player is playing or loading and playWhenReady is true. Every other
     * case goes through playCurrentActive and therefore play(), which resumes the item or restarts
     * it when it has ended.
     */
    fun toggleActivePlayback() {
        logi { "Toggling active playback" }
        when {
            player.isPlaying || player.isLoading -> {
                if (player.playWhenReady) {
                    pause()
                    return
                }
            }
            else -> {
                playCurrentActive()
                return
            }
        }
        playCurrentActive()
    }

    private fun playCurrentActive() {
        // After stop() no tag remains, so the call only logs a warning.
        currentActiveItem?.let { play(it) } ?: logw { "No active playable to play" }
    }

    /**
     * The new position is clamped to the range from 0 to the duration. For example, rewinding
     * 10000 from 5000 gives 0, and moving forward 30000 from 55000 with a duration of 60000 gives
     * 60000. When the duration is unset, only the lower bound applies.
     */
    private fun seekToOffset(offsetMs: Long) {
        var positionMs: Long = player.currentPosition
        positionMs += offsetMs
        val duration: Long = player.duration
        if (duration != C.TIME_UNSET) positionMs = positionMs.coerceAtMost(duration)
        positionMs = positionMs.coerceAtLeast(0)
        logd { "Seeking to $positionMs" }
        player.seekTo(positionMs)
    }

    fun fastForward(increment: Long) {
        logi { "Fast forward $increment" }
        seekToOffset(increment)
    }

    fun rewind(increment: Long) {
        logi { "Rewind $increment" }
        seekToOffset(increment * -1)
    }

    fun setPlaybackSpeed(speed: Float) {
        logi { "Setting playback speed: $speed" }
        playbackSpeed = speed
        // Changes the live player and also keeps the value for any player rebuilt later.
        player.setPlaybackParameters(PlaybackParameters(speed))
    }

    private fun playLocalSource(playable: Playable) {
        playable.localPath?.let { filePath ->
            logd { "Playing local source $filePath" }

            // The factory below returns this one instance on every call.
            val dataSource = FileDataSource.Factory().createDataSource()
            val videoURI: Uri = Uri.fromFile(File(filePath))
            val factory = DataSource.Factory { dataSource }
            val mediaSource = ProgressiveMediaSource
                .Factory(factory)
                .setTag(playable)
                .createMediaSource(videoURI)
            player.submitForPlayback(mediaSource, playable)
            // Activated once playback is submitted, and deactivated only by stop().
            mediaSession.isActive = true
        } ?: loge { "No local path for ${playable.compositeId}" }
    }

    private fun playRemoteSource(playable: Playable) {
        playable.streamUrl?.let { streamUrl ->
            logd { "Playing remote source $streamUrl" }
            // The OkHttp factory, created with a null user agent, handles network URIs.
            // DefaultDataSourceFactory wraps it so that other URI schemes also resolve.
            val dataSourceFactory =
                DefaultDataSourceFactory(context, OkHttpDataSourceFactory(okHttpClient, null))
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .setTag(playable)
                .createMediaSource(Uri.parse(playable.streamUrl))

            player.submitForPlayback(mediaSource, playable)
            mediaSession.isActive = true
        } ?: loge { "No stream url for ${playable.compositeId}" }
    }

    private fun SimpleExoPlayer.submitForPlayback(
        mediaSource: MediaSource,
        playable: Playable
    ) {
        // playWhenReady stays false while the source is prepared and seeked to startPosition, for
        // up to PLAYER_PREPARATION_TIMEOUT. play() cancels this job, and that cancellation also
        // removes the waiting listener.
        playbackPreparationJob = CoroutineScope(Job(handlerJob) + Dispatchers.Main).launch {
            playWhenReady = false
            logv { "Preparing playback" }
            val duration =
                prepareAndWaitForDuration(PLAYER_PREPARATION_TIMEOUT, this@submitForPlayback, mediaSource, playable)

            // With a startPosition of 120000 and a duration of 90000, playback starts from 0. When
            // the duration is null this check is skipped and playback starts anyway.
            if (duration != null && playable.startPosition >= duration) {
                logv { "Start position is beyond the duration, seeking to start" }
                seekTo(0)
            }

            logv { "Starting playback" }
            playWhenReady = true
        }
    }

    fun release() {
        logd { "Releasing playback handler" }
        playbackPreparationJob?.cancel()
        // Reading playerRuntime goes through the delegate, so if the runtime is not initialized
        // this line first builds it and then releases it.
        playerRuntime.release()
        metaDataRequestJob?.cancel()
        playbackProgressPollJob?.cancel()
    }

    /**
     * Resolves with player.duration at the first STATE_READY after prepare. The listener is
     * removed both when it fires and when the wait is cancelled.
     */
    internal suspend fun prepareAndWaitForDuration(
        maxDelay: Long,
        player: SimpleExoPlayer,
        mediaSource: MediaSource,
        playable: Playable
    ): Long? {
        return suspendCoroutineWithTimeout(maxDelay) { continuation ->
            logv { "Waiting for duration of ${playable.compositeId}" }
            val listener = object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        // The listener removes itself on its first READY state, so it resumes at
                        // most once. The isActive check avoids resuming a continuation that has
                        // already timed out or been cancelled.
                        player.removeListener(this)
                        if (continuation.isActive) continuation.resume(player.duration)
                    }
                }
            }
            // The cancellation handler is registered before the listener is added, so a cancelled
            // wait never leaves the listener attached.
            continuation.invokeOnCancellation { player.removeListener(listener) }
            player.addListener(listener)
            player.prepare(mediaSource)
            // The seek is issued right after prepare, so the READY state being awaited is the one
            // at the start position.
            player.seekTo(playable.startPosition)
        }
    }

    /**
     * mediaMetadata is a var so the cover fetch can replace it in place while the composite-id key
     * stays fixed.
     */
    data class MetaDataHolder(
        val playableCompositeId: String,
        var mediaMetadata: MediaMetadataCompat
    )

    /**
     * Holds the resources created for a player instance.
     */
    class PlayerResourcesHolder(
        val player: SimpleExoPlayer,
        val mediaSession: MediaSessionCompat,
        val mediaSessionConnector: MediaSessionConnector,
        val imageLoader: ImageLoader,
        val eventListener: Player.EventListener,
        val wifiLock: WifiManager.WifiLock
    )

    /**
     * The lateinit fields are valid only while isInitialized is true. Reading one before the first
     * initRuntime throws.
     */
    class PlayerRuntime {
        lateinit var player: SimpleExoPlayer
        lateinit var mediaSession: MediaSessionCompat
        lateinit var mediaSessionConnector: MediaSessionConnector
        lateinit var imageLoader: ImageLoader
        lateinit var eventListener: Player.EventListener
        lateinit var wifiLock: WifiManager.WifiLock
        var isInitialized: Boolean = false

        fun initRuntime(resources: PlayerResourcesHolder) {
            logv { "Initializing player runtime" }
            player = resources.player
            mediaSession = resources.mediaSession
            mediaSessionConnector = resources.mediaSessionConnector
            imageLoader = resources.imageLoader
            eventListener = resources.eventListener
            wifiLock = resources.wifiLock
            isInitialized = true
        }

        /**
         * Guarded by isInitialized, so a second call does nothing. The session is released and the
         * connector detached before the player is released, and the wifi lock is let go last.
         */
        fun release() {
            logv { "Releasing player runtime" }
            if (isInitialized) {
                mediaSession.release()
                mediaSessionConnector.setPlayer(null)
                player.removeListener(eventListener)
                player.release()
                imageLoader.detach()
                wifiLock.release()
                isInitialized = false
            }
        }
    }

    /**
     * Delegate that (re)creates the player resources on access whenever the runtime is not initialized.
     */
    private class ReleasablePlayerRuntime(
        private val onInit: () -> PlayerResourcesHolder
    ) : ReadOnlyProperty<Any, PlayerRuntime> {

        /**
         * The same PlayerRuntime instance is reused across rebuilds, with only its fields
         * reassigned by initRuntime.
         */
        var value: PlayerRuntime = PlayerRuntime()

        override fun getValue(thisRef: Any, property: KProperty<*>): PlayerRuntime {
            if (!value.isInitialized) {
                // Checks outside the lock and again inside it before initializing, locking on the
                // owning handler. After release() clears isInitialized, the next access builds a
                // fresh set of resources through onInit.
                synchronized(thisRef) {
                    if (!value.isInitialized) value.initRuntime(onInit())
                }
            }
            return value
        }
    }

    companion object {
        private val METADATA_EMPTY = MediaMetadataCompat.Builder().build()
        /**
         * Milliseconds between progress reports, which gives about ten reports per second.
         */
        private const val PLAYER_PROGRESS_POLL_FREQUENCY = 100L
        /**
         * Fifteen seconds, in milliseconds, to wait for the duration during preparation.
         */
        private const val PLAYER_PREPARATION_TIMEOUT = 15L * 1_000L
        private const val WIFI_LOCK_TAG = "Lytt ExoPlayer"
    }
}
