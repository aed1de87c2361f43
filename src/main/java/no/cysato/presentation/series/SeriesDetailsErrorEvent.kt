/*
 * The two error kinds for series details: a network failure, or a generic one.
 */
package no.cysato.presentation.series

enum class SeriesDetailsErrorEvent {
    NETWORK_FAILURE, GENERIC
}
