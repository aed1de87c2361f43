/*
 * Lazy log message saying the item's remote stream url is unavailable, identified by composite id.
 */
package no.cysato.data.playback

import no.cysato.core.model.playback.Playable

internal class RemoteStreamUnavailableMessage(private val item: Playable) : () -> Any? by { "Remote playback stream url is not available for item ${item.compositeId}" }
