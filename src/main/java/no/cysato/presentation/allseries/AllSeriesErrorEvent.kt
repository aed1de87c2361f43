/*
 * Defines two error kinds callers can report, a network failure or a generic error.
 */
package no.cysato.presentation.allseries

enum class AllSeriesErrorEvent {
    NETWORK_FAILURE,
    GENERIC
}
