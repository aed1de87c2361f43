package no.cysato.presentation.common.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Opens the sign-in page in the browser; its redirect comes back to ProfileActivity as intent data.
 */
class ExternalAuthScreen(private val authUrl: String) : SupportAppScreen() {
    override fun getActivityIntent(context: Context) = Intent(Intent.ACTION_VIEW, Uri.parse(authUrl))
}
