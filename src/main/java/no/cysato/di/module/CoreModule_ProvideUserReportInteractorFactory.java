/*
 * Supplies UserReportInteractor by resolving a UserReportRepository and passing it, with the held
 * CoreModule, to provideUserReportInteractor. Each get repeats the lookup and the module call, and
 * nothing is cached.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.core.interactor.userreport.UserReportInteractor;
import no.cysato.core.repo.userreport.UserReportRepository;

public final class CoreModule_ProvideUserReportInteractorFactory implements Factory<UserReportInteractor> {
  private final CoreModule module;

  /**
   * This is stored at construction and resolved only in get.
   */
  private final Provider<UserReportRepository> userReportRepositoryProvider;

  public CoreModule_ProvideUserReportInteractorFactory(CoreModule module,
      Provider<UserReportRepository> userReportRepositoryProvider) {
    this.module = module;
    this.userReportRepositoryProvider = userReportRepositoryProvider;
  }

  @Override
  public UserReportInteractor get() {
    return provideUserReportInteractor(module, userReportRepositoryProvider.get());
  }

  public static CoreModule_ProvideUserReportInteractorFactory create(CoreModule module,
      Provider<UserReportRepository> userReportRepositoryProvider) {
    return new CoreModule_ProvideUserReportInteractorFactory(module, userReportRepositoryProvider);
  }

  public static UserReportInteractor provideUserReportInteractor(CoreModule instance,
      UserReportRepository userReportRepository) {
    // A null result from the module makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserReportInteractor(userReportRepository));
  }
}
