/*
 * Makes Glide load every GlideUrl through OkHttp, using the media client from the app's component.
 * registerComponents must inject the client first, because Glide creates this module itself and
 * the lateinit field stays unset until then.
 */
package no.cysato.presentation.common.media.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import no.cysato.di.Injector
import no.cysato.di.module.ApiClientModule

import okhttp3.OkHttpClient

import java.io.InputStream

import javax.inject.Inject
import javax.inject.Named

/**
 * App Glide module: images are fetched through the injected media OkHttp client.
 */
@GlideModule
class OkHttpGlideModule : AppGlideModule() {

    @Inject
    @field:Named(ApiClientModule.CLIENT_MEDIA)
    lateinit var client: OkHttpClient

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        Injector.appComponent().inject(this)
        // replace drops the other GlideUrl-to-InputStream loaders, so these loads all use this
        // client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    /**
     * Glide does not scan the manifest for further modules.
     */
    override fun isManifestParsingEnabled() = false
}
