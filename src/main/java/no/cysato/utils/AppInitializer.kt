/*
 * Extends the shared startup sequence with push notification setup and supplies the logger
 * configuration that the base sequence runs first. init finishes every base step before OneSignal
 * starts.
 */
package no.cysato.utils

import android.content.Context

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.onesignal.OneSignal

import no.cysato.PrjNotificationOpenHandler
import no.cysato.data.common.PropertiesManager

open class AppInitializer(private val propertiesManager: PropertiesManager, private val context: Context) : BaseInitializer(propertiesManager, context) {

  override fun init() {
    super.init()

    initOneSignal()
  }

  open fun initOneSignal() {
    // Notifications that arrive while the app is in the foreground are still shown, and taps on
    // them are passed to PrjNotificationOpenHandler.
    OneSignal.startInit(context)
        .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        .setNotificationOpenedHandler(PrjNotificationOpenHandler(context))
        .init()

    OneSignal.enableSound(true)
    OneSignal.enableVibrate(true)
  }

  override fun initXLog() {
    // Configure logger lib
    val config = LogConfiguration.Builder()
        .logLevel(Int.MIN_VALUE)
        .tag("com.example.podcast.android")
        .build()

    // Log files go to the configured folder, one file per date, and files not modified within the
    // invalidation time are deleted.
    val filePrinter = FilePrinter.Builder(propertiesManager.logsFolder)
        .fileNameGenerator(DateFileNameGenerator())
        .cleanStrategy(FileLastModifiedCleanStrategy(propertiesManager.logsInvalidationTimeMillis))
        .flattener(ClassicFlattener())
        .build()

    XLog.init(config, filePrinter)
  }
}
