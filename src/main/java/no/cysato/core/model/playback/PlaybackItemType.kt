/*
 * Maps each item kind to an integer id; EPISODE, with id 1, is the only entry.
 */
package no.cysato.core.model.playback

enum class PlaybackItemType(val typeId: Int)  {
    EPISODE(1)
}
