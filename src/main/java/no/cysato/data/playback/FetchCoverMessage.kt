/*
 * Lazy log message naming the composite id of the item whose cover is fetched.
 */
package no.cysato.data.playback

import no.cysato.core.model.playback.Playable

internal class FetchCoverMessage(private val item: Playable) : () -> Any? by { "Fetching cover for item: ${item.compositeId}" }
