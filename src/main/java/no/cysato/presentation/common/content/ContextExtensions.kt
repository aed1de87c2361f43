/*
 * Builds a Locale from the locale_language string's language code.
 */
package no.cysato.presentation.common.content

import android.content.Context
import java.util.Locale
import no.cysato.R

val Context.resourcesLocale: Locale
    get() = Locale(getString(R.string.locale_language))
