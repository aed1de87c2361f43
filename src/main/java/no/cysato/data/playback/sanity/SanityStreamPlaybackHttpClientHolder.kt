/*
 * Wraps an OkHttpClient supplied by the caller as this variant's stream playback client.
 */
package no.cysato.data.playback.sanity

import no.cysato.data.playback.StreamPlaybackHttpClientHolder
import okhttp3.OkHttpClient

class SanityStreamPlaybackHttpClientHolder(
    override val okHttpClient: OkHttpClient
) : StreamPlaybackHttpClientHolder
