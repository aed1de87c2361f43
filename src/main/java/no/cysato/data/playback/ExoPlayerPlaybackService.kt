/*
 * Runs an unbound Android service that shows the player notification and keeps itself in the
 * foreground while that notification is ongoing. On creation it injects its dependencies, attaches
 * the image loader and builds a PlayerNotificationManager tied to the handler's player and media
 * session. A main-thread coroutine then copies the stored navigation increment into the rewind and
 * fast-forward steps. The nested adapter supplies the title, artist, tap intent and cover art, and
 * caches the last cover it loaded. Dismissing the notification stops playback and the service, and
 * onDestroy releases the handler and all five trackers.
 */
package no.cysato.data.playback

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

import no.cysato.R
import no.cysato.core.session.SessionStore
import no.cysato.data.progresssync.ProgressSyncTracker
import no.cysato.data.reports.PlaybackReportsTracker
import no.cysato.di.Injector
import no.cysato.presentation.common.content.image.ImageLoader
import no.cysato.presentation.root.RootActivity
import no.cysato.utils.logd
import no.cysato.utils.logv
import no.cysato.utils.secondsToMillis

class ExoPlayerPlaybackService : Service() {
    private val serviceJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
    /**
     * The scope's job is a child of serviceJob and uses the IO dispatcher by default, so
     * cancelling it in onDestroy also ends any pending cover loads and the increment collector.
     */
    private val serviceScope = CoroutineScope(Job(serviceJob) + coroutineContext)

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var playbackHistoryTracker: PlaybackHistoryTracker

    @Inject
    lateinit var playbackReportsTracker: PlaybackReportsTracker

    @Inject
    lateinit var playbackQueueEndEventTracker: PlaybackQueueEndEventTracker

    @Inject
    lateinit var playbackDownloadsEndEventTracker: PlaybackDownloadsEndEventTracker

    @Inject
    lateinit var progressSyncTracker: ProgressSyncTracker

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var playbackHandler: ExoPlayerPlaybackHandler

    private lateinit var notificationManager: PlayerNotificationManager

    override fun onCreate() {
        super.onCreate()
        // Injection must come first because the next lines read lateinit fields, which would throw
        // if they were still unset.
        Injector.appComponent().inject(this)
        logd { "Playback service created" }
        imageLoader.attach(this)
        notificationManager = initForegroundNotification()
    }

    /**
     * Returning null makes the service start-only; no client can bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logv { "Playback service start command received" }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Detaching the player first means the notification no longer follows player events while
        // the handler and trackers are released below.
        notificationManager.setPlayer(null)
        serviceScope.cancel()
        imageLoader.detach()
        playbackHandler.release()
        playbackHistoryTracker.release()
        playbackReportsTracker.release()
        playbackQueueEndEventTracker.release()
        playbackDownloadsEndEventTracker.release()
        progressSyncTracker.release()
        super.onDestroy()
        logd { "Playback service destroyed" }
    }

    private fun initForegroundNotification(): PlayerNotificationManager {
        // The channel id and NOTIFICATION_PLAYER_ID set here are the values the listener later
        // passes to startForeground.
        val notificationManager = PlayerNotificationManager.createWithNotificationChannel(
            applicationContext,
            CHANNEL_PLAYER,
            R.string.notification_channel_player_title,
            R.string.notification_channel_player_description,
            NOTIFICATION_PLAYER_ID,
            MediaDescriptionAdapter(applicationContext, serviceScope, imageLoader),
            NotificationListener()

        )
        notificationManager.apply {
            // The session token links the notification to the media session, so system media
            // controls act on the same player.
            setMediaSessionToken(playbackHandler.mediaSession.sessionToken)
            setPlayer(playbackHandler.player)
            setUseStopAction(true)
            // Previous and next buttons are hidden, and a stop button is shown instead.
            setUseNavigationActions(false)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
        }
        // This collector runs on Main rather than the scope's IO default because it calls the
        // notification manager's setters. Each value is in seconds and sets both step sizes, so 10
        // gives a ten-second rewind and a ten-second skip forward.
        serviceScope.launch(Dispatchers.Main) {
            sessionStore.playbackNavigationIncrement.observe().collect {
                notificationManager.apply {
                    setRewindIncrementMs(secondsToMillis(it))
                    setFastForwardIncrementMs(secondsToMillis(it))
                }
            }
        }
        return notificationManager
    }

    internal class MediaDescriptionAdapter(
        private val context: Context,
        private val coroutineScope: CoroutineScope,
        private val imageLoader: ImageLoader,
    ) : PlayerNotificationManager.MediaDescriptionAdapter {

        companion object {
            private const val REQUEST_HOME_SCREEN = 8486
        }

        /**
         * Volatile because the cache is written from a coroutine on the IO dispatcher and read by
         * the caller of getCurrentLargeIcon.
         */
        @Volatile
        private var lastUsedCover: CoverHolder? = null

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return Intent(context, RootActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
                .run {
                    // The request code is fixed, so with FLAG_UPDATE_CURRENT each call refreshes a
                    // single PendingIntent.
                    PendingIntent.getActivity(context, REQUEST_HOME_SCREEN, this, PendingIntent.FLAG_UPDATE_CURRENT)
                }
        }

        override fun getCurrentContentText(player: Player): String? = player.currentPlayable?.metaData?.artist

        /**
         * The title falls back to an empty string when there is no current playable or it has no
         * title.
         */
        override fun getCurrentContentTitle(player: Player): String = player.currentPlayable?.metaData?.title ?: ""

        /**
         * If the cached cover belongs to the playable's compositeId, the bitmap is returned at
         * once. Otherwise a load starts and the method returns null. A bitmap that loads later
         * goes to the callback and becomes the new cache. A load that yields null leaves both
         * unchanged.
         */
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {

            val playable = player.currentPlayable

            if (playable != null) {

                val cachedCover = lastUsedCover
                if (cachedCover?.playableId == playable.compositeId) {
                    return cachedCover?.cover
                }

                // When there is no cover URL, nothing is loaded and the notification shows no
                // large icon.
                player.currentPlayable?.metaData?.coverUrl?.let {
                    coroutineScope.launch {
                        imageLoader.getMetadataCover(it)?.let { loadedCover ->
                            lastUsedCover = CoverHolder(loadedCover, playable.compositeId)
                            callback.onBitmap(loadedCover)
                        }
                    }
                }
            }

            return null
        }

        /**
         * Pairs a loaded bitmap with the compositeId of the playable it was loaded for.
         */
        internal data class CoverHolder(val cover: Bitmap, val playableId: String)
    }

    /**
     * This is an inner class so it can reach the service's handler, stopSelf and foreground calls.
     */
    inner class NotificationListener : PlayerNotificationManager.NotificationListener {

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            super.onNotificationCancelled(notificationId, dismissedByUser)
            logd { "Player notification cancelled (by user: $dismissedByUser)" }
            // Dismissing the notification ends playback and then the service, which leads to
            // onDestroy.
            playbackHandler.stop()
            stopSelf()
        }

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            super.onNotificationPosted(notificationId, notification, ongoing)
            logd { "Player notification posted, ongoing: $ongoing" }
            // An ongoing notification keeps the service in the foreground. stopForeground(false)
            // drops foreground status but leaves the notification visible, so the user can dismiss
            // it.
            if (ongoing) {
                startForeground(notificationId, notification)
            } else {
                stopForeground(false)
            }
        }
    }

    companion object {
        private const val NOTIFICATION_PLAYER_ID = 9949
        private const val CHANNEL_PLAYER = "player"
    }
}
