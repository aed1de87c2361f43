/*
 * Fragment counterpart of ProfileActivityScreen: it passes the nullable LastActionInfo it was
 * built with to ProfileFragment.newInstance.
 */
package no.cysato.presentation.common.navigation

import no.cysato.core.model.common.LastActionInfo
import no.cysato.presentation.profile.ProfileFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProfileScreen(private val lastActionInfo: LastActionInfo?) : SupportAppScreen() {
    override fun getFragment() = ProfileFragment.newInstance(lastActionInfo)
}
