/*
 * Fills the navigator holder field of a BaseNavHostActivity from a Dagger provider. create wraps
 * the provider, and injectMembers fetches a holder on each call and hands it to the static
 * injectNavigatorHolder. That method assigns the field, which any subclass of the activity
 * inherits.
 */
package no.cysato.presentation.common.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.AppNavigatorHolder;

@SuppressWarnings("WeakerAccess")
public final class BaseNavHostActivity_MembersInjector implements MembersInjector<BaseNavHostActivity> {
    private final Provider<AppNavigatorHolder> navigatorHolderProvider;

    public BaseNavHostActivity_MembersInjector(Provider<AppNavigatorHolder> navigatorHolderProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    public static MembersInjector<BaseNavHostActivity> create(Provider<AppNavigatorHolder> navigatorHolderProvider) {
        return new BaseNavHostActivity_MembersInjector(navigatorHolderProvider);
    }

    @Override
    public void injectMembers(BaseNavHostActivity instance) {
        injectNavigatorHolder(instance, navigatorHolderProvider.get());
    }

    public static void injectNavigatorHolder(BaseNavHostActivity instance,
                                             AppNavigatorHolder navigatorHolder) {
        // Plain assignment: a second injection replaces the holder set earlier.
        instance.navigatorHolder = navigatorHolder;
    }
}
