/*
 * Builds a ProfileViewModelDelegate from a GenericRouter and an AuthInteractor through
 * PresentationDelegateModule.provideProfileViewModelDelegate. The two providers are stored at
 * construction and queried only when get() runs, router first, then auth interactor. The static
 * helper applies Dagger's non-null check, so a null delegate from the module fails at once instead
 * of reaching the presentation layer.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;
import no.cysato.presentation.profile.ProfileViewModelDelegate;

public final class PresentationDelegateModule_ProvideProfileViewModelDelegateFactory implements Factory<ProfileViewModelDelegate> {
  private final PresentationDelegateModule module;

  private final Provider<GenericRouter> routerProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  /**
   * Construction performs no lookups, so the router and auth interactor need not exist yet when
   * this factory is wired.
   */
  public PresentationDelegateModule_ProvideProfileViewModelDelegateFactory(
      PresentationDelegateModule module, Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ProfileViewModelDelegate get() {
    return provideProfileViewModelDelegate(module, routerProvider.get(), authInteractorProvider.get());
  }

  public static PresentationDelegateModule_ProvideProfileViewModelDelegateFactory create(
      PresentationDelegateModule module, Provider<GenericRouter> routerProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new PresentationDelegateModule_ProvideProfileViewModelDelegateFactory(module, routerProvider, authInteractorProvider);
  }

  /**
   * Callers that already hold a router and an interactor can use this directly.
   */
  public static ProfileViewModelDelegate provideProfileViewModelDelegate(
      PresentationDelegateModule instance, GenericRouter router, AuthInteractor authInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewModelDelegate(router, authInteractor));
  }
}
