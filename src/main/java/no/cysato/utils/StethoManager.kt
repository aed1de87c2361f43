/*
 * Process-wide holder that initializes Stetho once and forwards log lines to its developer
 * console. The companion's init must run first, because every other companion call goes through
 * the lateinit instance. Console output appears only after both enable and enableLogging have been
 * called; until then logConsole does nothing.
 */
package no.cysato.utils

import android.content.Context
import com.facebook.stetho.Stetho
import com.facebook.stetho.inspector.console.CLog
import com.facebook.stetho.inspector.console.ConsolePeerManager
import com.facebook.stetho.inspector.protocol.module.Console
import java.io.PrintWriter
import java.io.StringWriter

class StethoManager private constructor(private val context: Context) {
    private var isEnabled = false

    private var isConsoleLoggingEnabled = false

    private var peerManager: ConsolePeerManager? = null

    /**
     * Returns true only on the call that initializes Stetho. isEnabled is set after the log line,
     * so that message does not reach the console.
     */
    fun enable(): Boolean {
        val firstEnable = !isEnabled
        if (firstEnable) {
            Stetho.initializeWithDefaults(context)
            logd { "Enabling Stetho" }
            isEnabled = true
        }

        return firstEnable
    }

    fun enableLogging() {
        isConsoleLoggingEnabled = true
    }

    private fun logConsole(level: Console.MessageLevel, tag: String, msg: String, cause: Throwable?) {
        if (isEnabled && isConsoleLoggingEnabled) {
            // The console peer manager is got once and cached; nothing is written while it is
            // null.
            if (peerManager == null) {
                peerManager = ConsolePeerManager.getOrCreateInstance()
            }

            peerManager?.let {
                var fullText = msg
                if (tag.isNotEmpty()) {
                    fullText = "[$tag] $fullText"

                    cause?.also { fullText = appendCause(it, fullText) }
                }

                CLog.writeToConsole(level, Console.MessageSource.CONSOLE_API, fullText)
            }
        }
    }

    private fun appendCause(throwable: Throwable, fullText: String): String {
        val out = StringWriter()
        throwable.printStackTrace(PrintWriter(out))
        return fullText + "\n" + out.toString()
    }

    companion object {

        lateinit var instance: StethoManager
            private set

        /**
         * Calling init again replaces the instance, so both flags start over as false.
         */
        fun init(context: Context) {
            instance = StethoManager(context)
        }

        fun log(level: Console.MessageLevel, tag: String, msg: String) = instance.logConsole(level, tag, msg, null)

        fun log(level: Console.MessageLevel, tag: String, msg: String, throwable: Throwable) = instance.logConsole(level, tag, msg, throwable)

        fun enableLogging() = instance.enableLogging()

        fun enable() = instance.enable()
    }
}
