package no.cysato.scratchserver

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import no.cysato.stubs.server.PrjStandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScratchServerAudioTest {
    @Test
    fun plays() {
        PrjStandInServer.start(8095)
        try {
            val player = SimpleExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
            player.setMediaItem(MediaItem.fromUri("http://127.0.0.1:8095/audio/mb-1.wav"))
            player.prepare()
            player.play()
            val start = System.currentTimeMillis()
            var n = 0
            while (player.playbackState != Player.STATE_ENDED && System.currentTimeMillis() - start < 30000) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (n++ % 50 == 0) println("state=${player.playbackState} pos=${player.currentPosition} dur=${player.duration} err=${player.playerError}")
            }
            println("END state=${player.playbackState} pos=${player.currentPosition} dur=${player.duration} after ${System.currentTimeMillis() - start} ms")
            assertEquals(Player.STATE_ENDED, player.playbackState)
            assertEquals(3000L, player.duration)
        } finally {
            PrjStandInServer.stop()
        }
    }
}
