package no.cysato.presentation.common.content

import android.content.Context
import androidx.annotation.StringRes
import org.threeten.bp.format.DateTimeFormatter

/**
 * Takes locale into account.
 */
fun Context.buildDateTimeFormatter(@StringRes formatRes: Int): DateTimeFormatter =
    DateTimeFormatter.ofPattern(getString(formatRes), resourcesLocale)
