/*
 * Supplies dependency-free PrjAuthRepository instances to Dagger through one shared factory, and
 * each get() constructs a new repository.
 */
package no.cysato.data.auth.prj;

import dagger.internal.Factory;

public final class PrjAuthRepository_Factory implements Factory<PrjAuthRepository> {
  @Override
  public PrjAuthRepository get() {
    return newInstance();
  }

  public static PrjAuthRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrjAuthRepository newInstance() {
    return new PrjAuthRepository();
  }

  /**
   * The holder class delays creating the singleton factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final PrjAuthRepository_Factory INSTANCE = new PrjAuthRepository_Factory();
  }
}
