/*
 * Singleton lazy log message emitted while the player runtime is being released.
 */
package no.cysato.data.playback

internal object ReleaseRuntimeMessage : () -> Any? by { "Releasing player runtime" }
