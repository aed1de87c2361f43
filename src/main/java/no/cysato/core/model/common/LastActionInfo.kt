/*
 * A parcelable pairing of an episode with the last action taken on it.
 */
package no.cysato.core.model.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import no.cysato.core.model.episode.EpisodeInfo

@Parcelize
data class LastActionInfo(
	val episodeInfo: EpisodeInfo,
	val action: LastActionType
) : Parcelable
