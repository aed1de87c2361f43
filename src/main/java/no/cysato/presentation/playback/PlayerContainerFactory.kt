/*
 * Produces PlayerContainer instances; each subclass decides what create returns.
 */
package no.cysato.presentation.playback

abstract class PlayerContainerFactory {

    abstract fun create(): PlayerContainer
}
