/*
 * Lazy log message recording a playback request for an item's composite id.
 */
package no.cysato.data.playback

import no.cysato.core.model.playback.Playable

internal class RequestPlaybackMessage(private val item: Playable) : () -> Any? by { "Requested playback for item ${item.compositeId}" }
