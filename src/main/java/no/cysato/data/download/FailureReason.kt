package no.cysato.data.download

/**
 * Reasons a download can fail, with NONE meaning no failure.
 */
enum class FailureReason {
    NONE, NETWORK_FAILURE, UNKNOWN, FILE_IO_FAILURE, CONTENT_UNAVAILABLE, UNAUTHORIZED,
}
