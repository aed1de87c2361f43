/*
 * Runs the app's startup steps in a fixed order, with the logger first so that later steps can
 * log. Each step is open so a subclass can replace it, and a subclass must supply the logger
 * setup.
 */
package no.cysato.utils

import android.content.Context
import android.os.StrictMode

import com.jakewharton.threetenabp.AndroidThreeTen

import no.cysato.data.common.PropertiesManager

abstract class BaseInitializer(private val propertiesManager: PropertiesManager, private val context: Context) {

  open fun init() {
    initXLog()

    initStetho()

    initThreeTenAbp()

    initStrictMode()

    initLogging()
  }

  open fun initStetho() {
    StethoManager.init(context)

    // Stetho is always initialized but only enabled by the flag, and console logging needs both
    // flags.
    if (propertiesManager.stethoEnabled) {
      StethoManager.enable()

      if (propertiesManager.stethoConsoleLoggingEnabled) {
        StethoManager.enableLogging()
      }
    }
  }

  open fun initThreeTenAbp() {
    AndroidThreeTen.init(context)
  }

  open fun initStrictMode() {
    if (propertiesManager.strictModeEnabled) {
      // Only detects disk and network access on the thread running init and writes it to the log;
      // nothing is blocked.
      StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
          .detectDiskReads()
          .detectDiskWrites()
          .detectNetwork()
          .penaltyLog()
          .build())
    }
  }

  open fun initLogging() {
    LogUtils.loggingLevel = propertiesManager.logLevel
  }

  abstract fun initXLog()

}
