/*
 * Declares gathering log file archives for an app name and app id, returned as Uri values.
 */
package no.cysato.core.repo.userreport

import android.net.Uri

interface UserReportRepository {
    fun collectLogFilesArchive(appName: String, appId: String): List<Uri>
}
