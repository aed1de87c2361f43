/*
 * Describes one playable item: its type code, an optional stream URL or local path, a start
 * position and metadata.
 */
package no.cysato.core.model.playback

data class Playable(
    val id: String,
    val type: Int,
    val streamUrl: String?,
    val localPath: String?,
    val startPosition: Long,
    val metaData: PlayableMetaData
)
