/*
 * Backs each session value with the SharedPreferences file named "session" and exposes it as a
 * SessionVar that reads or writes the file on every access. Most values are built by the
 * sessionVar helper from a key and a default. playbackSpeed supplies its own read and write so
 * that a BigDecimal is kept as its plain string. PrefsSessionVar.observe turns preference change
 * callbacks into a Flow, so a write from any holder of the same file and key reaches its
 * collectors.
 */
package no.cysato.data.session

import android.content.Context
import android.content.SharedPreferences
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import no.cysato.core.session.SessionStore
import no.cysato.core.session.SessionVar

/**
 * Session values kept in SharedPreferences, so they outlive the store instance. A blank token or
 * user id means there is no session.
 */
class PrefsSessionStore @Inject constructor(context: Context) : SessionStore {

    /**
     * getSharedPreferences returns one shared object per file name within a process, so this store
     * and any other opened on "session" see each other's writes.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * In seconds.
     */
    override var playbackNavigationIncrement: SessionVar<Long> = preferences.sessionVar(KEY_NAVIGATION_INCREMENT, 15L)
    /**
     * Written as the plain string, for example 1.5 as "1.5", and parsed back with
     * BigDecimal(String), with a default of "1.0" that has scale 1. A stored string that is not a
     * number makes the read throw NumberFormatException.
     */
    override var playbackSpeed: SessionVar<BigDecimal> = PrefsSessionVar(
        preferences,
        KEY_PLAYBACK_SPEED,
        { BigDecimal(get(KEY_PLAYBACK_SPEED, "1.0")) },
        { put(KEY_PLAYBACK_SPEED, it.toPlainString()) }
    )
    override var userName: SessionVar<String> = preferences.sessionVar(KEY_USER_NAME, "")
    override var userId: SessionVar<String> = preferences.sessionVar(KEY_USER_ID, "")
    override var accessToken: SessionVar<String> = preferences.sessionVar(KEY_ACCESS_TOKEN, "")
    override var hasSubscription: SessionVar<Boolean> = preferences.sessionVar(KEY_HAS_SUBSCRIPTION, false)
    override var codeVerifier: SessionVar<String> = preferences.sessionVar(KEY_CODE_VERIFIER, "")
    override var isPrivacyAlertShown: SessionVar<Boolean> = preferences.sessionVar(KEY_PRIVACY_ALERT_SHOWN, false)
    override var refreshToken: SessionVar<String> = preferences.sessionVar(KEY_REFRESH_TOKEN, "")

    companion object {
        private const val PREFERENCES_NAME = "session"
        private const val KEY_NAVIGATION_INCREMENT = "playback_navigation_increment"
        private const val KEY_PLAYBACK_SPEED = "playback_speed"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_HAS_SUBSCRIPTION = "has_subscription"
        private const val KEY_CODE_VERIFIER = "code_verifier"
        private const val KEY_PRIVACY_ALERT_SHOWN = "privacy_alert_shown"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}

/**
 * One preference value. observe() emits the current value and then every value written under the
 * key, by this or any other store over the same preferences.
 */
internal class PrefsSessionVar<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.() -> T,
    private val write: SharedPreferences.(T) -> Unit
) : SessionVar<T> {

    /**
     * No caching: each get reads the preferences and each set writes them.
     */
    override var value: T
        get() = preferences.read()
        set(value) = preferences.write(value)

    override fun observe(): Flow<T> = callbackFlow {
        // The listener fires for every key in the file, so it filters on this key and reads the
        // value fresh; trySend is used because the callback cannot suspend.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) trySend(value)
        }
        // Registered before the first send, so a write landing between subscribing and reading the
        // current value is not lost. SharedPreferences holds listeners weakly, so this local
        // reference, captured by awaitClose, is what keeps the listener alive.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(value)
        // Suspends until the collector cancels, then unregisters the listener.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}

/**
 * Inline and reified, so T is fixed at each call site by the default's type, for example 15L gives
 * a SessionVar<Long>; the read and write lambdas capture key and defaultValue.
 */
internal inline fun <reified T> SharedPreferences.sessionVar(key: String, defaultValue: T): SessionVar<T> =
    PrefsSessionVar(this, key, { get(key, defaultValue) }, { put(key, it) })
