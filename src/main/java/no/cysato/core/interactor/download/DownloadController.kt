/*
 * Declares suspending operations that queue an episode download, cancel one by episode id, and
 * delete an already downloaded episode.
 */
package no.cysato.core.interactor.download

import no.cysato.core.model.common.Result
import no.cysato.core.model.episode.Episode

interface DownloadController {

    suspend fun enqueueEpisode(episode: Episode): Result<Boolean>

    suspend fun cancelEpisodeDownload(episodeId: String)

    suspend fun removeDownloadedEpisode(episodeId: String): Boolean

}
