/*
 * Produces SchibstedApiErrorConverter objects for Dagger: get pulls a Moshi instance from the
 * injected provider and hands it to newInstance, which calls the converter's constructor.
 */
package no.cysato.data.common.api.schibsted;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchibstedApiErrorConverter_Factory implements Factory<SchibstedApiErrorConverter> {
  private final Provider<Moshi> moshiProvider;

  public SchibstedApiErrorConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SchibstedApiErrorConverter get() {
    return newInstance(moshiProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared one, since each factory wraps the
   * provider it is given.
   */
  public static SchibstedApiErrorConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new SchibstedApiErrorConverter_Factory(moshiProvider);
  }

  public static SchibstedApiErrorConverter newInstance(Moshi moshi) {
    return new SchibstedApiErrorConverter(moshi);
  }
}
