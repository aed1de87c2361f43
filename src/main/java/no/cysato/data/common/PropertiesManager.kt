/*
 * Reads application settings from a properties file in the assets folder and exposes them as typed
 * values. The file is parsed once, on the first access of the lazy instance, and every getter
 * after that reads the same in-memory Properties. Log level, log folders and log retention time
 * are fixed when the object is built, so construction already loads the file. Every other value is
 * looked up again on each read and falls back to a default when its key is absent or cannot be
 * parsed.
 */
package no.cysato.data.common

import android.content.Context
import android.util.Log
import java.util.Properties
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.cysato.utils.appendFilePath

/**
 * Applications properties values handler. Property file is located in the assets folder.
 *
 */
class PropertiesManager @Inject constructor(private val context: Context) {
    // region Properties access and initialisation
    private val instance: Properties by lazy {
        // Opening a missing asset throws, and a lazy whose initializer throws will try again on
        // the next access; use closes the stream once loading ends.
        val propertiesInputStream = context.assets.open(CONFIG_FILE)
        Properties().apply {
            propertiesInputStream.use { load(it) }
        }
    }

    /**
     * This is evaluated during construction, so instance must stay declared above this line, or
     * its delegate would not exist yet. A missing or non-numeric log.level gives Log.ERROR, while
     * log.level=3 gives 3.
     */
    val logLevel: Int = getIntValue(LOG_LEVEL, Log.ERROR)
    /**
     * Both log folders sit under the app's internal files directory and are computed only once, at
     * construction.
     */
    val logsFolder: String = buildString {
        append(context.filesDir)
        appendFilePath(LOGS_FOLDER)
    }
    val logsSharingFolder: String = buildString {
        append(context.filesDir)
        appendFilePath(LOGS_SHARING_FOLDER)
    }
    /**
     * Seven days is 604,800,000 milliseconds.
     */
    val logsInvalidationTimeMillis: Long = TimeUnit.DAYS.toMillis(LOGS_INVALIDATION_TIME_DAYS)

    // endregion
    // region Application options

    val strictModeEnabled: Boolean get() = getBoolValue(STRICT_MODE_ENABLED, defaultValue = false)

    // endregion

    // region Stetho properties
    val stethoEnabled: Boolean get() = getBoolValue(STETHO_ENABLED, defaultValue = false)
    /**
     * A flag is true only when its text is true in any letter case; a value such as yes or 1 reads
     * as false, and a missing key gives the default.
     */
    val stethoConsoleLoggingEnabled: Boolean get() = getBoolValue(STETHO_CONSOLE_LOGGING_ENABLED, defaultValue = false)

    // endregion

    // region Schibsted properties
    val apiHostSchibsted: String get() = getStringValue(API_HOST_SCHIBSTED)
    val apiCallbackUriSchibsted: String get() = getStringValue(API_CALLBACK_URI_SCHIBSTED)
    val apiClientIdSchibsted: String get() = getStringValue(API_CLIENT_ID_SCHIBSTED)
    val apiClientSecretSchibsted: String get() = getStringValue(API_CLIENT_SECRET_SCHIBSTED)
    val apiScopeSchibsted: String get() = getStringValue(API_SCOPE_SCHIBSTED)
    // endregion

    // region Sanity properties
    val apiHostSanity: String get() = getStringValue(API_HOST_SANITY)
    val apiClientIdentitySanity: String get() = getStringValue(API_ACCESS_TOKEN_SANITY)

    // endregion

    // region Medielogin properties
    val apiHostMedielogin: String get() = getStringValue(API_HOST_MEDIELOGIN)
    val apiClientIdentityMedielogin: String get() = getStringValue(API_CLIENT_ID_MEDIELOGIN)
    val apiCallbackUriMedielogin: String get() = getStringValue(API_CALLBACK_URI_MEDIELOGIN)
    val apiScopeMedielogin: String get() = getStringValue(API_SCOPE_MEDIELOGIN)
    // endregion

    // region Politiken properties
    val apiHostPolitiken: String get() = getStringValue(API_HOST_POLITIKEN)
    // endregion

    // region Prj properties
    val apiHostPrj: String get() = getStringValue(API_HOST_PRJ)
    // endregion

    private fun getBoolValue(key: String, defaultValue: Boolean) =
        instance.getProperty(key)?.toBoolean() ?: defaultValue

    /**
     * A missing key returns an empty string rather than null, so callers must treat an empty value
     * as unset.
     */
    private fun getStringValue(key: String, defaultValue: String = "") =
        instance.getProperty(key, defaultValue)

    /**
     * A missing key and a value that toIntOrNull cannot parse, such as 3.5, both fall back to
     * defaultValue.
     */
    private fun getIntValue(key: String, defaultValue: Int = 0) = instance.getProperty(key)?.toIntOrNull()
        ?: defaultValue

    // region Companion object
    companion object {
        // region Private constants
        private const val LOGS_FOLDER = "logs"
        private const val LOGS_SHARING_FOLDER = "logs_archives"
        private const val LOGS_INVALIDATION_TIME_DAYS = 7L

        /**
         * This path is inside the assets folder, and the keys below must match the names used in
         * that file.
         */
        private const val CONFIG_FILE = "config/config.properties"
        private const val LOG_LEVEL = "log.level"

        private const val STRICT_MODE_ENABLED = "strictMode.enabled"

        private const val STETHO_ENABLED = "stetho.enabled"
        private const val STETHO_CONSOLE_LOGGING_ENABLED = "stetho.consoleLogEnabled"

        // region Authorisation system access properties
        private const val API_HOST_SCHIBSTED = "api.schibsted.hostBase"
        private const val API_CALLBACK_URI_SCHIBSTED = "api.schibsted.callbackUri"
        private const val API_CLIENT_ID_SCHIBSTED = "api.schibsted.clientId"
        private const val API_CLIENT_SECRET_SCHIBSTED = "api.schibsted.clientSecret"
        private const val API_SCOPE_SCHIBSTED = "api.schibsted.scope"

        private const val API_HOST_SANITY = "api.sanity.hostBase"
        private const val API_ACCESS_TOKEN_SANITY = "api.sanity.clientIdentity"

        private const val API_HOST_MEDIELOGIN = "api.medielogin.hostBase"
        private const val API_CLIENT_ID_MEDIELOGIN = "api.medielogin.clientId"
        private const val API_CALLBACK_URI_MEDIELOGIN = "api.medielogin.callbackUri"
        private const val API_SCOPE_MEDIELOGIN = "api.medielogin.scope"

        private const val API_HOST_POLITIKEN = "api.politiken.hostBase"

        private const val API_HOST_PRJ = "api.prj.hostBase"
        // endregion
        // endregion
    }
    // endregion
}
