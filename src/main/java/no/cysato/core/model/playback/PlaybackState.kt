/*
 * Lists the player states NONE, IDLE, BUFFERING, READY and ENDED.
 */
package no.cysato.core.model.playback

enum class PlaybackState {
    NONE,
    IDLE,
    BUFFERING,
    READY,
    ENDED
}
