/*
 * Holds the display details of a playable item; the description and cover URL may be absent.
 */
package no.cysato.core.model.playback

data class PlayableMetaData(
    val title: String,
    val artist: String,
    val description: String?,
    val coverUrl: String?
)
