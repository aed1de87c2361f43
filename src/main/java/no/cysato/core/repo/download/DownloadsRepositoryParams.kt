/*
 * Exposes the chosen sort type: latest publish date or time added.
 */
package no.cysato.core.repo.download

interface DownloadsRepositoryParams {
    enum class SortType {
        LATEST_PUBLISH_DATE,
        ADDED_AT,
    }

    fun getSortType(): SortType
}
