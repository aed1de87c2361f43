/*
 * Builds UserReportInteractor objects. The stored UserReportRepository provider is resolved on
 * every get call, and the repository is handed to a new interactor through newInstance.
 */
package no.cysato.core.interactor.userreport;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.cysato.core.repo.userreport.UserReportRepository;

public final class UserReportInteractor_Factory implements Factory<UserReportInteractor> {
  private final Provider<UserReportRepository> userReportRepositoryProvider;

  public UserReportInteractor_Factory(
      Provider<UserReportRepository> userReportRepositoryProvider) {
    this.userReportRepositoryProvider = userReportRepositoryProvider;
  }

  @Override
  public UserReportInteractor get() {
    return newInstance(userReportRepositoryProvider.get());
  }

  public static UserReportInteractor_Factory create(
      Provider<UserReportRepository> userReportRepositoryProvider) {
    // Wraps the given provider in a new factory. Unlike a shared instance, each call returns a
    // distinct factory object.
    return new UserReportInteractor_Factory(userReportRepositoryProvider);
  }

  public static UserReportInteractor newInstance(UserReportRepository userReportRepository) {
    return new UserReportInteractor(userReportRepository);
  }
}
