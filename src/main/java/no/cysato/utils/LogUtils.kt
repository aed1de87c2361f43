/*
 * Minimum Log priority for logcat and Stetho output; 0 passes all.
 */
package no.cysato.utils

object LogUtils {
    var loggingLevel = 0
}
