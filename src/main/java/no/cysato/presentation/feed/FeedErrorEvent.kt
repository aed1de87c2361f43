/*
 * Error kinds shown on the feed: network failures versus every other data-source error.
 */
package no.cysato.presentation.feed

enum class FeedErrorEvent {
    NETWORK_FAILURE, GENERIC
}
