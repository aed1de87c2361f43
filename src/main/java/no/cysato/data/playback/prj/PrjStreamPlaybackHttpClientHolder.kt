/*
 * Stores an OkHttpClient supplied by the caller and exposes it for stream playback.
 */
package no.cysato.data.playback.prj

import no.cysato.data.playback.StreamPlaybackHttpClientHolder
import okhttp3.OkHttpClient

class PrjStreamPlaybackHttpClientHolder(
    override val okHttpClient: OkHttpClient
) : StreamPlaybackHttpClientHolder
