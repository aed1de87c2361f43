/*
 * Kinds of failure that a download action can report.
 */
package no.cysato.presentation.download

enum class DownloadActionErrorEvent {
    GENERIC_ERROR,
    STORAGE_SPACE_LOW,
    NO_PERMISSIONS
}
