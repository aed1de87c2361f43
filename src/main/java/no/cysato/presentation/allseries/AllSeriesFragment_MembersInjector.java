/*
 * Sets the two injected fields of an AllSeriesFragment from Dagger providers. A component builds
 * the injector through create, then injectMembers takes one value from each provider and writes it
 * into the fragment's fields. The static inject methods let a caller assign a value directly,
 * without going through a provider.
 */
package no.cysato.presentation.allseries;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.cysato.presentation.common.content.image.ImageLoader;
import no.cysato.presentation.common.viewmodel.ViewModelFactory;

@SuppressWarnings("WeakerAccess")
public final class AllSeriesFragment_MembersInjector implements MembersInjector<AllSeriesFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    public AllSeriesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
                                             Provider<ImageLoader> imageLoaderProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<AllSeriesFragment> create(
            Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<ImageLoader> imageLoaderProvider) {
        return new AllSeriesFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
    }

    @Override
    public void injectMembers(AllSeriesFragment instance) {
        // Each call to injectMembers asks both providers again, so whether the fragment gets a
        // shared or a new instance depends on how each provider is scoped.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    public static void injectViewModelFactory(AllSeriesFragment instance,
                                              ViewModelFactory viewModelFactory) {
        // Assigns the field from outside the fragment's class, so the field cannot be private.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageLoader(AllSeriesFragment instance,
                                         ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
