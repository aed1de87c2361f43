/*
 * Declares a holder that exposes one OkHttpClient for stream playback.
 */
package no.cysato.data.playback

import okhttp3.OkHttpClient

interface StreamPlaybackHttpClientHolder {

    val okHttpClient: OkHttpClient
}
