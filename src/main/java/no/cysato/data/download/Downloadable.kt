package no.cysato.data.download

/**
 * Describes one item to download: its identity, source URL and target location.
 */
interface Downloadable {
    val id: String
    val type: Int
    val url: String
    val targetFilePath: String
    val targetFileName: String?
        get() = null
}
