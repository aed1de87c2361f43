/*
 * Builds a StreamPlaybackHttpClientHolder from an OkHttpClient obtained through a provider,
 * handing construction to PlaybackFlavorModule.providePrjClientPlaybackHolder. get() fetches the
 * client and passes it to the static helper, which rejects a null holder through Dagger's
 * precondition check.
 */
package no.cysato.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.cysato.data.playback.StreamPlaybackHttpClientHolder;

import okhttp3.OkHttpClient;

public final class PlaybackFlavorModule_ProvidePrjClientPlaybackHolderFactory implements Factory<StreamPlaybackHttpClientHolder> {
  private final PlaybackFlavorModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PlaybackFlavorModule_ProvidePrjClientPlaybackHolderFactory(PlaybackFlavorModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public StreamPlaybackHttpClientHolder get() {
    // The client is requested from okHttpClientProvider on every call rather than stored, so the
    // scoping that provider applies decides whether holders share one client.
    return providePrjClientPlaybackHolder(module, okHttpClientProvider.get());
  }

  public static PlaybackFlavorModule_ProvidePrjClientPlaybackHolderFactory create(
      PlaybackFlavorModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new PlaybackFlavorModule_ProvidePrjClientPlaybackHolderFactory(module, okHttpClientProvider);
  }

  public static StreamPlaybackHttpClientHolder providePrjClientPlaybackHolder(
      PlaybackFlavorModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePrjClientPlaybackHolder(okHttpClient));
  }
}
