/*
 * Names the single download-related action an episode row can offer.
 */
package no.cysato.presentation.common.episode

enum class EpisodeContextAction {
    ENQUEUE_DOWNLOAD,
    CANCEL_DOWNLOAD,
    REMOVE_FROM_DOWNLOADS
}
