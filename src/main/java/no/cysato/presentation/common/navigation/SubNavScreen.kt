/*
 * Fragment screen for a sub navigation container. getFragment builds a SubNavContainerFragment
 * from containerName alone. The resetContainer flag defaults to false, is not used by getFragment,
 * and is exposed only through SubNavContainerScreen.
 */
package no.cysato.presentation.common.navigation

import no.cysato.presentation.common.navigation.container.SubNavContainerFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SubNavScreen(
    override val containerName: String,
    override val resetContainer: Boolean = false
) : SupportAppScreen(), SubNavContainerScreen {

    override fun getFragment() = SubNavContainerFragment.newInstance(containerName)
}
