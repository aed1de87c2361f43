package no.cysato.core.model.episode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.WriteWith
import no.cysato.core.model.common.DurationParceler
import no.cysato.core.model.common.OffsetDateTimeParceler
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * Duration and OffsetDateTime are not Parcelable, so custom parcelers write them; both fields are
 * non-null here.
 */
@Parcelize
data class Episode(
    val access: AccessLevel,
    val streamUrl: String,
    val description: String?,
    @WriteWith<DurationParceler> val duration: Duration,
    val episodeId: String,
    val imageUrl: String?,
    @WriteWith<OffsetDateTimeParceler> val publishDate: OffsetDateTime,
    val seriesTitle: String,
    val seriesId: String,
    val title: String,
    val isSponsored: Boolean
) : Parcelable
