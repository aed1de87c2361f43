/*
 * Singleton lazy log message used when the requested item is already active.
 */
package no.cysato.data.playback

internal object PlayAlreadyActiveMessage : () -> Any? by { "Playback item is already active" }
