/*
 * Auth stages; the fragment maps each to WebView and progress visibility.
 */
package no.cysato.presentation.auth

enum class AuthState {
    INIT,
    AUTH_IN_PROGRESS,
    ERROR,
    AUTH_SUCCESS;
}
