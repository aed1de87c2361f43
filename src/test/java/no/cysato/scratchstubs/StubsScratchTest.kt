package no.cysato.scratchstubs

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import no.cysato.PrjApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StubsScratchTest {
    @Test
    fun oneSignalLogs() {
        val app: PrjApp = ApplicationProvider.getApplicationContext()
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        ShadowLog.getLogs().filter { it.tag?.contains("OneSignal", true) == true || it.msg?.contains("OneSignal") == true }
            .forEach { println("LOG ${it.type} ${it.tag}: ${it.msg} ${it.throwable}") }
    }
}
