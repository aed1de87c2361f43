/*
 * Assembles a ProfileViewModel from six dependencies held as providers: a router, four interactors
 * and a ProfileViewModelDelegate. The constructor and create only store the providers and resolve
 * nothing. get asks each provider once, in constructor order, and forwards the results to
 * newInstance. The delegate also carries a router and an auth interactor. Whether those are the
 * same objects passed here depends on how those bindings are scoped.
 */
package no.cysato.presentation.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.interactor.auth.AuthInteractor;
import no.cysato.core.interactor.playback.PlaybackInteractor;
import no.cysato.core.interactor.progresssync.ProgressSyncInteractor;
import no.cysato.core.interactor.userreport.UserReportInteractor;
import no.cysato.presentation.common.navigation.router.GenericRouter;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<GenericRouter> routerProvider;

  private final Provider<PlaybackInteractor> playbackInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<ProgressSyncInteractor> progressSyncInteractorProvider;

  private final Provider<UserReportInteractor> userReportInteractorProvider;

  /**
   * The delegate is resolved last, after the router and all four interactors.
   */
  private final Provider<ProfileViewModelDelegate> delegateProvider;

  public ProfileViewModel_Factory(Provider<GenericRouter> routerProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider,
      Provider<UserReportInteractor> userReportInteractorProvider,
      Provider<ProfileViewModelDelegate> delegateProvider) {
    this.routerProvider = routerProvider;
    this.playbackInteractorProvider = playbackInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.progressSyncInteractorProvider = progressSyncInteractorProvider;
    this.userReportInteractorProvider = userReportInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Argument order must match newInstance's parameter order exactly. The order of these provider
    // calls also fixes the order in which the dependencies are created.
    return newInstance(routerProvider.get(), playbackInteractorProvider.get(), authInteractorProvider.get(), progressSyncInteractorProvider.get(), userReportInteractorProvider.get(), delegateProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<GenericRouter> routerProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<ProgressSyncInteractor> progressSyncInteractorProvider,
      Provider<UserReportInteractor> userReportInteractorProvider,
      Provider<ProfileViewModelDelegate> delegateProvider) {
    return new ProfileViewModel_Factory(routerProvider, playbackInteractorProvider, authInteractorProvider, progressSyncInteractorProvider, userReportInteractorProvider, delegateProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, with no provider involved.
   */
  public static ProfileViewModel newInstance(GenericRouter router,
      PlaybackInteractor playbackInteractor, AuthInteractor authInteractor,
      ProgressSyncInteractor progressSyncInteractor, UserReportInteractor userReportInteractor,
      ProfileViewModelDelegate delegate) {
    return new ProfileViewModel(router, playbackInteractor, authInteractor, progressSyncInteractor, userReportInteractor, delegate);
  }
}
