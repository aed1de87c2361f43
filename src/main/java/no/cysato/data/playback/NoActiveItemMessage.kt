/*
 * Singleton lazy log message used when there is no item to play.
 */
package no.cysato.data.playback

internal object NoActiveItemMessage : () -> Any? by { "No active item for playback" }
