/*
 * Supplies MedieloginApiErrorConverter instances to Dagger, each built with a Moshi JSON instance
 * taken from the provider.
 */
package no.cysato.data.common.api.medielogin;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedieloginApiErrorConverter_Factory implements Factory<MedieloginApiErrorConverter> {
  private final Provider<Moshi> moshiProvider;

  public MedieloginApiErrorConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MedieloginApiErrorConverter get() {
    // Moshi is resolved on each get(), so the factory itself holds no Moshi reference and every
    // call yields a new converter.
    return newInstance(moshiProvider.get());
  }

  public static MedieloginApiErrorConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new MedieloginApiErrorConverter_Factory(moshiProvider);
  }

  public static MedieloginApiErrorConverter newInstance(Moshi moshi) {
    return new MedieloginApiErrorConverter(moshi);
  }
}
