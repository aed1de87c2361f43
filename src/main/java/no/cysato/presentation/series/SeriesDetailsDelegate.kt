/*
 * Builds the header's publish-info text from a format string with the date label, and names the
 * color resource used to highlight that date.
 */
package no.cysato.presentation.series

import android.content.Context

import androidx.annotation.ColorRes

import no.cysato.R

import org.threeten.bp.OffsetDateTime

class SeriesDetailsDelegate(
    private val context: Context
) {
    @ColorRes
    val dateColor: Int = R.color.text_active

    fun getPublishInfoString(dateLabel: String, updatedAt: OffsetDateTime) =
        context.getString(
            R.string.tv_series_updated_format_spanned,
            dateLabel,
        )
}
