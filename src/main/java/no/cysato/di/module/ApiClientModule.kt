/*
 * Wires the network stack for the PRJ API: OkHttp clients feed Retrofit instances, which create
 * the service interfaces injected elsewhere. @Named qualifiers separate a common PRJ chain from a
 * PRJ-content chain used for downloads, plus a Media client with no Retrofit on top. The OkHttp
 * clients, Retrofit instances and Moshi are singletons, while the service clients and interceptors
 * are built anew each time they are injected. The PRJ Moshi maps unrecognised access-level values
 * to AccessLevelDto.UNKNOWN instead of failing.
 */
package no.cysato.di.module

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import no.cysato.data.api.DownloadClient
import no.cysato.data.api.ReportsClient
import no.cysato.data.api.prj.PrjApiClient
import no.cysato.data.api.prj.PrjDownloadClient
import no.cysato.data.common.PropertiesManager
import no.cysato.data.common.api.prj.PrjClientIdentityInterceptor
import no.cysato.data.common.api.typeadapters.DurationAdapter
import no.cysato.data.common.api.typeadapters.LocalDateTimeAdapter
import no.cysato.data.common.api.typeadapters.OffsetDateTimeAdapter
import no.cysato.data.model.dto.sanity.AccessLevelDto

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@Suppress("KDocUnresolvedReference")
class ApiClientModule {

    /**
     * API clients
     */
    @Provides
    fun providePrjApiClient(@Named(CLIENT_PRJ_COMMON) retrofit: Retrofit) =
        retrofit.create(PrjApiClient::class.java)

    /**
     * The declared return type DownloadClient lets callers depend on that type, while Retrofit
     * builds the PrjDownloadClient service on top of the content client.
     */
    @Provides
    fun provideDownloadClient(@Named(CLIENT_PRJ_CONTENT) retrofit: Retrofit): DownloadClient =
        retrofit.create(PrjDownloadClient::class.java)

    @Provides
    fun provideReportClient(@Named(CLIENT_PRJ_COMMON) retrofit: Retrofit) =
        retrofit.create(ReportsClient::class.java)

    /**
     * Retrofit instances
     */
    @Provides
    @Singleton
    @Named(CLIENT_PRJ_COMMON)
    fun providePrjRetrofit(
        @Named(CLIENT_PRJ_COMMON) client: OkHttpClient,
        @Named(CLIENT_PRJ_COMMON) moshi: Moshi,
        propertiesManager: PropertiesManager
    ) = defaultRetrofit(client, moshi, propertiesManager.apiHostPrj)

    /**
     * Reuses the common Moshi and host, so only the OkHttp client comes from the content chain.
     */
    @Provides
    @Singleton
    @Named(CLIENT_PRJ_CONTENT)
    fun providePrjDownloadRetrofit(
        @Named(CLIENT_PRJ_CONTENT) client: OkHttpClient,
        @Named(CLIENT_PRJ_COMMON) moshi: Moshi,
        propertiesManager: PropertiesManager
    ) = defaultRetrofit(client, moshi, propertiesManager.apiHostPrj)

    /**
     * Retrofit requires the base URL to end in '/', so apiHostPrj must end that way or baseUrl
     * throws IllegalArgumentException.
     */
    private fun defaultRetrofit(client: OkHttpClient, moshi: Moshi, host: String): Retrofit =
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(host)
            .build()

    /**
     * HTTP clients
     */
    @Provides
    @Singleton
    @Named(CLIENT_PRJ_COMMON)
    fun providePrjHttpClient(
        stethoInterceptor: StethoInterceptor,
        identityInterceptor: PrjClientIdentityInterceptor
    ): OkHttpClient =
        defaultHttpClient()
            .addInterceptor(identityInterceptor)
            .addNetworkInterceptor(stethoInterceptor)
            .build()

    /**
     * Set up the same way as the common client, but built as a separate singleton with its own
     * connection pool. In both clients identityInterceptor is an application interceptor, so it
     * runs before Stetho's network interceptor, and Stetho sees requests after the identity step.
     */
    @Provides
    @Singleton
    @Named(CLIENT_PRJ_CONTENT)
    fun providePrjDownloadHttpClient(
        stethoInterceptor: StethoInterceptor,
        identityInterceptor: PrjClientIdentityInterceptor
    ): OkHttpClient =
        defaultHttpClient()
            .addInterceptor(identityInterceptor)
            .addNetworkInterceptor(stethoInterceptor)
            .build()

    /**
     * Skips PrjClientIdentityInterceptor and adds only Stetho as a network interceptor.
     */
    @Provides
    @Singleton
    @Named(CLIENT_MEDIA)
    fun provideMediaHttpClient(stethoInterceptor: StethoInterceptor): OkHttpClient =
        defaultHttpClient()
            .addNetworkInterceptor(stethoInterceptor)
            .build()

    /**
     * Returns an unbuilt builder so each provider can add its own interceptors; the read, connect
     * and write timeouts are each 30 seconds.
     */
    private fun defaultHttpClient() =
        OkHttpClient.Builder()
            .readTimeout(TIMEOUT_DEFAULT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_DEFAULT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_DEFAULT, TimeUnit.SECONDS)

    /**
     * Interceptors
     */
    @Provides
    fun provideStethoInterceptor() = StethoInterceptor()

    /**
     * Unscoped, so each HTTP client that asks for one gets its own instance.
     */
    @Provides
    fun providePrjClientIdentityInterceptor() = PrjClientIdentityInterceptor()

    /**
     * Moshi
     */
    @Provides
    @Singleton
    @Named(CLIENT_PRJ_COMMON)
    fun providePrjMoshi(): Moshi = Moshi.Builder()
        .add(DurationAdapter())
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(
            AccessLevelDto::class.java,
            EnumJsonAdapter.create(AccessLevelDto::class.java)
                .withUnknownFallback(AccessLevelDto.UNKNOWN)
        )
        .build()

    companion object {
        const val CLIENT_PRJ_COMMON = "PRJ"
        // Derived from the common name, so the value is "PRJ-content".
        const val CLIENT_PRJ_CONTENT = "${CLIENT_PRJ_COMMON}-content"
        const val CLIENT_MEDIA = "Media"
        const val TIMEOUT_DEFAULT = 30L // seconds
    }
}
