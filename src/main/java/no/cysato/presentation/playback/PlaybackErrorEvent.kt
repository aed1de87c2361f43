/*
 * Two kinds of playback error: network failure and a generic kind.
 */
package no.cysato.presentation.playback

enum class PlaybackErrorEvent {
    NETWORK_FAILURE,
    GENERIC,
}
