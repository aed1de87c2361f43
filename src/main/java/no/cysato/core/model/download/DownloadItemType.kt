/*
 * Kinds of download item, each carrying an integer type id; EPISODE is 1.
 */
package no.cysato.core.model.download

enum class DownloadItemType(val typeId: Int) {
    EPISODE(1)
}
