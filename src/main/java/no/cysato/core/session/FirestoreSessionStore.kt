/*
 * Holds a data tracking flag, the last update time and the user id as observable session
 * variables.
 */
package no.cysato.core.session

import java.util.Date

interface FirestoreSessionStore {
    var isDataTrackingEnabled: SessionVar<Boolean>
    var lastUpdateTime: SessionVar<Date>
    var userId: SessionVar<String>
}
