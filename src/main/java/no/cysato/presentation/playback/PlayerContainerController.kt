/*
 * Opens and closes a player container and reports whether it is closed.
 */
package no.cysato.presentation.playback

interface PlayerContainerController {

    fun open()

    fun close()

    val isClosed: Boolean
}
