/*
 * Handles the activity's cold start by logging it and telling the router to replace the current
 * screen with a ProfileScreen built from the optional last action.
 */
package no.cysato.presentation.profile

import javax.inject.Inject
import no.cysato.core.model.common.LastActionInfo
import no.cysato.presentation.common.navigation.ProfileScreen
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.viewmodel.BaseViewModel
import no.cysato.utils.logd

class ProfileActivityViewModel @Inject constructor(
        private val router: GenericRouter
) : BaseViewModel() {

    fun coldStart(lastActionInfo: LastActionInfo?) {
        logd { "App cold start" }

        router.replaceScreen(ProfileScreen(lastActionInfo))
    }
}
