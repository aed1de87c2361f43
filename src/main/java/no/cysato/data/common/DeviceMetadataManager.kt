package no.cysato.data.common

import android.content.Context
import android.provider.Settings
import javax.inject.Inject

/**
 * Metadata of the device the app runs on.
 */
class DeviceMetadataManager @Inject constructor(private val context: Context) {

    /**
     * The device's ANDROID_ID; empty when the system gives none.
     */
    val deviceId: String by lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }
}
