/*
 * Extends BaseComponent with injection for the privacy activity and its two fragments;
 * AppComponent inherits these methods.
 */
package no.cysato.di.component

import no.cysato.presentation.privacy.PrivacyActivity
import no.cysato.presentation.privacy.PrivacyFragment
import no.cysato.presentation.privacy.settings.PrivacySettingsFragment

@Suppress("KDocUnresolvedReference")
interface FlavorComponent: BaseComponent {
    fun inject(profileActivity: PrivacyActivity)
    fun inject(privacyFragment: PrivacyFragment)
    fun inject(profileSettingsFragment: PrivacySettingsFragment)
}
