/*
 * Lazy log message for an item that has neither a stream url nor a local file path.
 */
package no.cysato.data.playback

import no.cysato.core.model.playback.Playable

internal class MissingStreamSourceMessage(private val item: Playable) : () -> Any? by { "Specified item does not have stream url and local file path to play (${item.compositeId})" }
