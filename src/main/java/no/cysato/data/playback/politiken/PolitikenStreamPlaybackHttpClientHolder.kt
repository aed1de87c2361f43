/*
 * Stores an OkHttpClient supplied by the caller and exposes it as the stream playback client.
 */
package no.cysato.data.playback.politiken

import no.cysato.data.playback.StreamPlaybackHttpClientHolder
import okhttp3.OkHttpClient

class PolitikenStreamPlaybackHttpClientHolder(
    override val okHttpClient: OkHttpClient
) : StreamPlaybackHttpClientHolder
