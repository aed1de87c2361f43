/*
 * Lazy log message reporting the fast-forward increment, built from the increment each time it is
 * invoked.
 */
package no.cysato.data.playback

internal class FastForwardMessage(private val increment: Long) : () -> Any? by { "Performing fast forward: $increment" }
