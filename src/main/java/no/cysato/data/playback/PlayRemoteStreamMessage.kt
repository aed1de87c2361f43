/*
 * Lazy log message for a remote stream, with the url passed through protectPrintableUri first.
 */
package no.cysato.data.playback

import no.cysato.utils.protectPrintableUri

internal class PlayRemoteStreamMessage(private val url: String) :
  () -> Any? by { "Playing remote stream: ${protectPrintableUri(url)}" }
