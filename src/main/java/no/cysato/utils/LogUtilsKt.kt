/*
 * Logging extensions on any object that send each message to logcat, the Stetho console and XLog.
 * Every function first turns the lazy message into a string through toStringSafe, so the lambda
 * runs even when the level check drops it. Only the logcat and Stetho writes are gated by
 * LogUtils.loggingLevel; XLog is always called and is left to its own setup. Any Stetho write goes
 * through StethoManager's lateinit instance, so StethoManager.init must run before a message
 * passes the gate. A separate helper shortens URIs for printing.
 */
@file:JvmName("LogUtilsKt")

package no.cysato.utils

import android.net.Uri
import android.util.Log
import com.elvishew.xlog.XLog
import com.facebook.stetho.inspector.protocol.module.Console

private const val DEFAULT_UNPROTECTED_SEGMENTS = 3

/**
 * Uses the receiver's simple class name, which is empty for anonymous classes.
 */
private fun getTag(object_: Any) = object_::class.java.simpleName

fun Any.logd(tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.DEBUG) {
        Log.d(tag, content)
        StethoManager.log(Console.MessageLevel.DEBUG, tag, content)
    }
    XLog.d(content)
}

fun Any.logd(cause: Throwable, tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.DEBUG) {
        Log.d(tag, content, cause)
        StethoManager.log(Console.MessageLevel.DEBUG, tag, content, cause)
    }
    XLog.d(content, cause)
}

/**
 * Info and verbose messages both go to the Stetho console at its LOG level.
 */
fun Any.logi(tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.INFO) {
        Log.i(tag, content)
        StethoManager.log(Console.MessageLevel.LOG, tag, content)
    }
    XLog.i(content)
}

fun Any.logi(cause: Throwable, tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.INFO) {
        Log.i(tag, content, cause)
        StethoManager.log(Console.MessageLevel.LOG, tag, content, cause)
    }
    XLog.i(content, cause)
}

/**
 * Verbose is the lowest priority, so it passes only when loggingLevel is at or below Log.VERBOSE,
 * as with the default 0.
 */
fun Any.logv(tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.VERBOSE) {
        Log.v(tag, content)
        StethoManager.log(Console.MessageLevel.LOG, tag, content)
    }
    XLog.v(content)
}

fun Any.logv(cause: Throwable, tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.VERBOSE) {
        Log.v(tag, content, cause)
        StethoManager.log(Console.MessageLevel.LOG, tag, content, cause)
    }
    XLog.v(content, cause)
}

fun Any.logw(tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.WARN) {
        Log.w(tag, content)
        StethoManager.log(Console.MessageLevel.WARNING, tag, content)
    }
    XLog.w(content)
}

fun Any.logw(cause: Throwable, tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.WARN) {
        Log.w(tag, content, cause)
        StethoManager.log(Console.MessageLevel.WARNING, tag, content, cause)
    }
    XLog.w(content, cause)
}

fun Any.loge(tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.ERROR) {
        Log.e(tag, content)
        StethoManager.log(Console.MessageLevel.ERROR, tag, content)
    }
    XLog.e(content)
}

fun Any.loge(cause: Throwable, tag: String = getTag(this), message: () -> Any?) {
    val content = message.toStringSafe()
    if (LogUtils.loggingLevel <= Log.ERROR) {
        Log.e(tag, content, cause)
        StethoManager.log(Console.MessageLevel.ERROR, tag, content, cause)
    }
    XLog.e(content, cause)
}

fun protectPrintableUri(uri: String, segmentsToShow: Int = DEFAULT_UNPROTECTED_SEGMENTS) =
        protectPrintableUri(Uri.parse(uri), segmentsToShow)

fun protectPrintableUri(uri: Uri, segmentsToShow: Int = DEFAULT_UNPROTECTED_SEGMENTS) =
        StringBuilder()
                .apply {
                    uri.pathSegments.takeLast(segmentsToShow).forEach { append("/$it") }

                    // The ellipsis is added only when at least one segment was kept, so a URI that
                    // has only a query prints as ?query.
                    if (isNotEmpty()) {
                        insert(0, "...")
                    }

                    uri.query?.takeUnless { it.isEmpty() }?.also { append("?$it") }
                }
                .toString()

/**
 * Invokes the message lambda and converts its result, so a null result prints as the text null;
 * any exception it throws is caught and described in the returned text instead of escaping the log
 * call.
 */
fun (() -> Any?).toStringSafe() =
        try {
            this@toStringSafe().toString()
        } catch (exception: Exception) {
            "Log message invocation failed: $exception"
        }
