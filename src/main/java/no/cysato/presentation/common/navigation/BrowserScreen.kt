/*
 * Builds an ACTION_VIEW intent for the url, which the system hands to an app that can open it.
 */
package no.cysato.presentation.common.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Opens the url in the browser.
 */
class BrowserScreen(private val url: String) : SupportAppScreen() {
    override fun getActivityIntent(context: Context) = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
