/*
 * Injects a BaseSubNavHostActivity the same way as the nav host activity injector above, except
 * that its navigatorHolder field takes an AppSubNavigatorHolder instead of an AppNavigatorHolder.
 * create stores the provider, injectMembers resolves one holder per call, and
 * injectNavigatorHolder writes it into the field.
 */
package no.cysato.presentation.common.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.navigation.holder.AppSubNavigatorHolder;

@SuppressWarnings("WeakerAccess")
public final class BaseSubNavHostActivity_MembersInjector implements MembersInjector<BaseSubNavHostActivity> {
    private final Provider<AppSubNavigatorHolder> navigatorHolderProvider;

    public BaseSubNavHostActivity_MembersInjector(Provider<AppSubNavigatorHolder> navigatorHolderProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
    }

    public static MembersInjector<BaseSubNavHostActivity> create(
            Provider<AppSubNavigatorHolder> navigatorHolderProvider) {
        return new BaseSubNavHostActivity_MembersInjector(navigatorHolderProvider);
    }

    @Override
    public void injectMembers(BaseSubNavHostActivity instance) {
        // The holder is resolved here, not in the constructor, so no holder is created until an
        // activity is injected.
        injectNavigatorHolder(instance, navigatorHolderProvider.get());
    }

    public static void injectNavigatorHolder(BaseSubNavHostActivity instance,
                                             AppSubNavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }
}
