/*
 * Wires the app's navigation on top of Cicerone holders. A single GenericRouter is shared by both
 * the main and the sub-navigation Cicerone holders, and by every other class that injects it.
 * Navigator holders and navigator factories are unscoped and rebuilt for each injection. The
 * transition helper is a singleton that the factories reach through a Provider.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder
import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder
import no.cysato.presentation.common.navigation.holder.CiceroneHolder
import no.cysato.presentation.common.navigation.holder.LifeCycleAwareNavigatorHolder
import no.cysato.presentation.common.navigation.holder.LifeCycleAwareSubNavigatorHolder
import no.cysato.presentation.common.navigation.holder.SubNavCiceroneHolder
import no.cysato.presentation.common.navigation.holder.SubNavigatorHolderFactory
import no.cysato.presentation.common.navigation.navigator.GenericNavigatorFactory
import no.cysato.presentation.common.navigation.navigator.GenericSubNavigatorFactory
import no.cysato.presentation.common.navigation.navigator.NavigatorFactory
import no.cysato.presentation.common.navigation.navigator.SubNavigatorFactory
import no.cysato.presentation.common.navigation.router.GenericRouter
import no.cysato.presentation.common.navigation.transition.NavigatorTransitionHelper

@Module
class NavigationModule {

    @Provides
    @Singleton
    fun provideCiceroneHolder(router: GenericRouter): CiceroneHolder {
        return CiceroneHolder(router)
    }

    @Provides
    @Singleton
    fun provideSubNavCiceroneHolder(router: GenericRouter): SubNavCiceroneHolder {
        return SubNavCiceroneHolder(router)
    }

    /**
     * Scoped, so CiceroneHolder, SubNavCiceroneHolder and every other consumer of GenericRouter,
     * such as ProfileViewModelDelegate, get this one instance.
     */
    @Provides
    @Singleton
    fun provideLocalRouter(): GenericRouter {
        return GenericRouter()
    }

    /**
     * Each injection gets a new lifecycle-aware wrapper, and every such wrapper sits over the
     * NavigatorHolder of the one singleton CiceroneHolder.
     */
    @Provides
    fun provideNavigationHolder(ciceroneHolder: CiceroneHolder, navigatorFactory: NavigatorFactory): AppNavigatorHolder {
        return LifeCycleAwareNavigatorHolder(
            ciceroneHolder.cicerone.navigatorHolder, navigatorFactory
        )
    }

    @Provides
    fun provideSubNavHolderFactory(ciceroneHolder: SubNavCiceroneHolder): SubNavigatorHolderFactory {
        return SubNavigatorHolderFactory(
            ciceroneHolder
        )
    }

    /**
     * Combines the sub-holder factory with the sub-navigator factory; both are unscoped, so each
     * injection gets its own chain of objects.
     */
    @Provides
    fun provideSubNavigationHolder(
        navHolderFactory: SubNavigatorHolderFactory,
        navigatorFactory: SubNavigatorFactory
    ): AppSubNavigatorHolder {
        return LifeCycleAwareSubNavigatorHolder(
            navHolderFactory, navigatorFactory
        )
    }

    @Provides
    @Singleton
    fun provideTransitionHelper(context: Context): NavigatorTransitionHelper =
        NavigatorTransitionHelper(context)

    /**
     * The Provider defers creating the singleton NavigatorTransitionHelper until the factory calls
     * get(), and each get() returns that same scoped instance.
     */
    @Provides
    fun provideGenericNavigator(provider: Provider<NavigatorTransitionHelper>): NavigatorFactory {
        return GenericNavigatorFactory(provider)
    }

    @Provides
    fun provideSubNavigator(provider: Provider<NavigatorTransitionHelper>): SubNavigatorFactory {
        return GenericSubNavigatorFactory(provider)
    }

}
