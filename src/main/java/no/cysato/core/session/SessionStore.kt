/*
 * Holds session settings and credentials, each as a SessionVar that can be read, written or
 * observed: the playback step and speed, the user identity, tokens and flags.
 */
package no.cysato.core.session

import java.math.BigDecimal

interface SessionStore {
    var playbackNavigationIncrement: SessionVar<Long>
    var playbackSpeed: SessionVar<BigDecimal>
    var userName: SessionVar<String>
    var userId: SessionVar<String>
    var accessToken: SessionVar<String>
    var hasSubscription: SessionVar<Boolean>
    var codeVerifier: SessionVar<String>
    var isPrivacyAlertShown: SessionVar<Boolean>
    var refreshToken: SessionVar<String>
}
