/*
 * Singleton lazy log message emitted when the player runtime is being initialized.
 */
package no.cysato.data.playback

internal object InitRuntimeMessage : () -> Any? by { "Initializing player runtime" }
