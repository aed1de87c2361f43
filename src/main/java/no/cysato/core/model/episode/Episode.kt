/*
 * Parcelable episode metadata whose parcel code Parcelize generates. The WriteWith annotations
 * send duration and publish date through the named parcelers.
 */
package no.cysato.core.model.episode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith
import no.cysato.core.model.common.DurationParceler
import no.cysato.core.model.common.OffsetDateTimeParceler
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * publishDate is non-null, but OffsetDateTimeParceler still writes a presence flag ahead of its
 * text.
 */
@Parcelize
data class Episode(
    val access: AccessLevel,
    val streamUrl: String,
    val description: String?,
    val duration: @WriteWith<DurationParceler> Duration,
    val episodeId: String,
    val imageUrl: String?,
    val publishDate: @WriteWith<OffsetDateTimeParceler> OffsetDateTime,
    val seriesTitle: String,
    val seriesId: String,
    val title: String,
    val isSponsored: Boolean
) : Parcelable
