/*
 * Binds ImageLoader to a Glide-backed loader. It is unscoped, so each injection, including the one
 * into the singleton playback handler, gets its own GlideImageLoader.
 */
package no.cysato.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import no.cysato.presentation.common.content.image.GlideImageLoader
import no.cysato.presentation.common.content.image.ImageLoader

@Module
class PresentationContentModule {

    @Provides
    fun provideImageLoader(context: Context): ImageLoader {
        return GlideImageLoader(context)
    }

}
