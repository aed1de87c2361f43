/*
 * Handles taps on OneSignal push notifications. When the payload's additional data has a channel
 * id, it opens RootActivity and passes that id as the series extra. Taps without that key do
 * nothing.
 */
package no.cysato

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import no.cysato.presentation.root.RootActivity
import no.cysato.utils.logd

class PrjNotificationOpenHandler(private val context: Context) : OneSignal.NotificationOpenedHandler {

    companion object {
        private const val EXTRA_SERIES = "series"
        private const val ADDITIONAL_DATA_SERIES = "channel_id"
    }

    override fun notificationOpened(result: OSNotificationOpenResult) {
        val data = result.notification.payload.additionalData
        if (data.has(ADDITIONAL_DATA_SERIES)) {

            val seriesId = data.getString(ADDITIONAL_DATA_SERIES)

            logd { " Open notification with channel_id = $seriesId" }

            val intent = Intent(context, RootActivity::class.java)
            intent.putExtra(EXTRA_SERIES, seriesId)
            intent.addFlags(FLAG_ACTIVITY_REORDER_TO_FRONT)
            // NEW_TASK is required because the context need not be an Activity. REORDER_TO_FRONT
            // brings an existing RootActivity forward instead of stacking another.
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }
    }

}
