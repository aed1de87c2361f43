/*
 * Downloads repository settings for this build variant, which sort items by latest publish date.
 */
package no.cysato.data.download

import no.cysato.core.repo.download.DownloadsRepositoryParams

class FlavorDownloadsRepositoryParams : DownloadsRepositoryParams {
    override fun getSortType(): DownloadsRepositoryParams.SortType = DownloadsRepositoryParams.SortType.LATEST_PUBLISH_DATE
}
