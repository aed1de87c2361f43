package no.cysato.presentation.common.navigation.navigator

import androidx.fragment.app.FragmentActivity

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper

/**
 * Generic navigator implementation with wired in [NavigatorTransitionHelper] and any provided overrides
 * for [BaseNavigator]
 */
@AutoFactory(implementing = [NavigatorFactory::class])
class GenericNavigator(activity: FragmentActivity,
                       @Provided transitionHelper: NavigatorTransitionHelper)
    : BaseNavigator(activity,
                    transitionHelper = transitionHelper)
