/*
 * Supplies an OkHttpClient to the client field of an OkHttpGlideModule through Dagger. create
 * wraps the provider, injectMembers fetches the client on each call, and injectClient assigns it
 * to the field.
 */
package no.cysato.presentation.common.media.glide;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("WeakerAccess")
public final class OkHttpGlideModule_MembersInjector implements MembersInjector<OkHttpGlideModule> {
    private final Provider<OkHttpClient> clientProvider;

    public OkHttpGlideModule_MembersInjector(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<OkHttpGlideModule> create(Provider<OkHttpClient> clientProvider) {
        return new OkHttpGlideModule_MembersInjector(clientProvider);
    }

    @Override
    public void injectMembers(OkHttpGlideModule instance) {
        injectClient(instance, clientProvider.get());
    }

    /**
     * The Named("Media") qualifier chooses which OkHttpClient binding is injected into this field,
     * so it must match the qualifier on that binding.
     */
    @Named("Media")
    public static void injectClient(OkHttpGlideModule instance, OkHttpClient client) {
        instance.client = client;
    }
}
