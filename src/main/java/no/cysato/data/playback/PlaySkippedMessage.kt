/*
 * Singleton lazy log message recorded when a playback request is skipped.
 */
package no.cysato.data.playback

internal object PlaySkippedMessage : () -> Any? by { "Skipping playback request" }
