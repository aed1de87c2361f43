/*
 * Cicerone screen that builds an AuthFragment and hands the nullable LastActionInfo given at
 * construction to newInstance as is.
 */
package no.cysato.presentation.common.navigation

import no.cysato.core.model.common.LastActionInfo
import no.cysato.presentation.auth.AuthFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AuthScreen(private val lastActionInfo: LastActionInfo?) : SupportAppScreen() {
    override fun getFragment() = AuthFragment.newInstance(lastActionInfo)
}
