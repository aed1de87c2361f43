/*
 * Checks that the whole string matches Android's web URL pattern.
 */
package no.cysato.utils

import android.util.Patterns

 fun isValidUrl(source: String): Boolean {
    val urlPattern = Patterns.WEB_URL
    return urlPattern.matcher(source).matches()
 }
