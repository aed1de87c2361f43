/*
 * Pairs the login state with whether the user holds a subscription.
 */
package no.cysato.core.model.session

data class SessionStatusInfo(
    val isLoggedIn: Boolean,
    val hasSubscription: Boolean,
)
