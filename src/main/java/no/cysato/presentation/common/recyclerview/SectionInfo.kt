/*
 * Holds the title, item count and icon drawable for one list section.
 */
package no.cysato.presentation.common.recyclerview

import androidx.annotation.DrawableRes

data class SectionInfo(
    val title: String,
    val itemsCount: Int,
    @DrawableRes val iconResId: Int,
)
