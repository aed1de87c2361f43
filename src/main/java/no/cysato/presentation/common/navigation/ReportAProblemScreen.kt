/*
 * Activity screen that returns the caller's prebuilt share Intent on every call and ignores the
 * Context it is given.
 */
package no.cysato.presentation.common.navigation

import android.content.Context
import android.content.Intent

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ReportAProblemScreen(private val shareScreenIntent: Intent) : SupportAppScreen() {
    override fun getActivityIntent(context: Context) = shareScreenIntent
}
