/*
 * Builds a log message that reads the referenced offset when it is invoked, not when it is
 * created.
 */
package no.cysato.data.playback

import kotlin.jvm.internal.Ref

internal class SeekOffsetMessage(val positionMs: Ref.LongRef) : () -> String {
    override fun invoke() = "Internal seeking with offset: ${positionMs.element}"
}
