/*
 * Lazy log message that includes the path of the local file being played.
 */
package no.cysato.data.playback

internal class PlayLocalFileMessage(private val localPath: String) : () -> Any? by { "Playing local file: $localPath" }
