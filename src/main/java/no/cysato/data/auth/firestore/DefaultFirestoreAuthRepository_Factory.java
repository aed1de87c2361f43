/*
 * Builds DefaultFirestoreAuthRepository objects, which take no dependencies. get returns a new
 * repository per call, while create always returns one shared factory.
 */
package no.cysato.data.auth.firestore;

import dagger.internal.Factory;

public final class DefaultFirestoreAuthRepository_Factory implements Factory<DefaultFirestoreAuthRepository> {
  @Override
  public DefaultFirestoreAuthRepository get() {
    return newInstance();
  }

  public static DefaultFirestoreAuthRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultFirestoreAuthRepository newInstance() {
    return new DefaultFirestoreAuthRepository();
  }

  /**
   * The shared factory is created by JVM class initialization on first access to INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DefaultFirestoreAuthRepository_Factory INSTANCE = new DefaultFirestoreAuthRepository_Factory();
  }
}
