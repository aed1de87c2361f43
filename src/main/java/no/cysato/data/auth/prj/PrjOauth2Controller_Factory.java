/*
 * Supplies dependency-free PrjOauth2Controller instances to Dagger, and every get() call
 * constructs a fresh controller.
 */
package no.cysato.data.auth.prj;

import dagger.internal.Factory;

public final class PrjOauth2Controller_Factory implements Factory<PrjOauth2Controller> {
  @Override
  public PrjOauth2Controller get() {
    return newInstance();
  }

  /**
   * Always returns the same factory object, because the JVM initializes InstanceHolder once and
   * thread-safely on first use.
   */
  public static PrjOauth2Controller_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrjOauth2Controller newInstance() {
    return new PrjOauth2Controller();
  }

  private static final class InstanceHolder {
    private static final PrjOauth2Controller_Factory INSTANCE = new PrjOauth2Controller_Factory();
  }
}
