/*
 * Lazy log message saying no local playback file is available for the item's composite id.
 */
package no.cysato.data.playback

import no.cysato.core.model.playback.Playable

internal class LocalFileUnavailableMessage(private val item: Playable) : () -> Any? by { "Local playback file is not available for item ${item.compositeId}" }
