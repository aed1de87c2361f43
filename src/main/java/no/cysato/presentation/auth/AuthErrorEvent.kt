/*
 * Error kinds that the view model's error events deliver to the auth fragment.
 */
package no.cysato.presentation.auth

enum class AuthErrorEvent {
    NEWORK_FAILURE, GENERIC
}
