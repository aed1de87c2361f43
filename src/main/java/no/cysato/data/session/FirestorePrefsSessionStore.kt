package no.cysato.data.session

import android.content.Context
import java.util.Date
import javax.inject.Inject
import no.cysato.core.session.FirestoreSessionStore
import no.cysato.core.session.SessionVar

/**
 * Firestore sync state kept in SharedPreferences. lastUpdateTime is stored in epoch milliseconds
 * and starts at 0, so the first sync is never skipped as too recent.
 */
class FirestorePrefsSessionStore @Inject constructor(context: Context) : FirestoreSessionStore {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override var isDataTrackingEnabled: SessionVar<Boolean> = preferences.sessionVar(KEY_DATA_TRACKING_ENABLED, false)
    override var lastUpdateTime: SessionVar<Date> = PrefsSessionVar(
        preferences,
        KEY_LAST_UPDATE_TIME,
        { Date(get(KEY_LAST_UPDATE_TIME, 0L)) },
        { put(KEY_LAST_UPDATE_TIME, it.time) }
    )
    override var userId: SessionVar<String> = preferences.sessionVar(KEY_USER_ID, "")

    companion object {
        private const val PREFERENCES_NAME = "firestore_session"
        private const val KEY_DATA_TRACKING_ENABLED = "data_tracking_enabled"
        private const val KEY_LAST_UPDATE_TIME = "last_update_time"
        private const val KEY_USER_ID = "user_id"
    }
}
