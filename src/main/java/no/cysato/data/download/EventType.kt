package no.cysato.data.download

/**
 * Lifecycle events a download can report, from start to retry.
 */
enum class EventType {
    STARTED, COMPLETED, FAILED, CANCELLED, DELAYED_RETRY,
}
