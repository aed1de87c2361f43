/*
 * Supplies PrjClientIdentityInterceptor objects to a Dagger graph through one shared factory; the
 * interceptor takes no dependencies, so each get call builds a new instance directly.
 */
package no.cysato.data.common.api.prj;

import dagger.internal.Factory;

public final class PrjClientIdentityInterceptor_Factory implements Factory<PrjClientIdentityInterceptor> {
  @Override
  public PrjClientIdentityInterceptor get() {
    return newInstance();
  }

  public static PrjClientIdentityInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrjClientIdentityInterceptor newInstance() {
    return new PrjClientIdentityInterceptor();
  }

  /**
   * The holder idiom lets the JVM create INSTANCE once, lazily, the first time create touches this
   * class.
   */
  private static final class InstanceHolder {
    private static final PrjClientIdentityInterceptor_Factory INSTANCE = new PrjClientIdentityInterceptor_Factory();
  }
}
