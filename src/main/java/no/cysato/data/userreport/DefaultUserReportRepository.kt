/*
 * Builds shareable copies of the app's log files. It first deletes earlier copies for the app
 * name, then copies each file in the logs folder into the sharing folder as a text file. It
 * returns FileProvider content URIs with the authority "<appId>.provider". Errors are logged and
 * swallowed, so a failure gives fewer URIs rather than an exception.
 */
package no.cysato.data.userreport

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.PrintWriter
import javax.inject.Inject
import no.cysato.core.repo.userreport.UserReportRepository
import no.cysato.data.common.PropertiesManager
import no.cysato.utils.loge

class DefaultUserReportRepository @Inject constructor(private val context: Context,
                                                      private val propertiesManager: PropertiesManager) :
    UserReportRepository {

    override fun collectLogFilesArchive(appName: String, appId: String): MutableList<Uri> {
        val archivesFolder = File(propertiesManager.logsSharingFolder)

        // Cleanup runs first so copies of logs that no longer exist do not linger beside the new
        // ones.
        cleanupLogArchives(archivesFolder, appName)
        return createLogArchives(archivesFolder, propertiesManager.logsFolder, appName, appId)
    }

    private fun cleanupLogArchives(archivesFolder: File?, appName: String) {
        try {
            archivesFolder?.list()?.forEach {
                // The match is by substring, so any file whose name contains appName anywhere is
                // deleted.
                if (it.contains(appName)) {
                    File(archivesFolder, it).delete()
                }

            }
        } catch (throwable: Throwable) {
            loge(throwable) { "A problem occurred while trying to cleanup log archives." }
        }
    }

    private fun createLogArchives(
        logArchivesFolder: File?,
        logsFolderPath: String,
        appName: String,
        appID: String
    ): MutableList<Uri> {
        val files = mutableListOf<Uri>()

        if (logArchivesFolder != null) {
            try {
                // A plain file at the folder path is removed so mkdirs can create the directory
                // there.
                if (logArchivesFolder.exists() && !logArchivesFolder.isDirectory) {
                    logArchivesFolder.delete()
                }

                if (!logArchivesFolder.exists()) {
                    if (!logArchivesFolder.mkdirs()) {
                        loge { "Unable to create logs archive storage folder." }
                    }
                }
            } catch (throwable: Throwable) {
                loge(throwable) { "Unable to create logs archive folder" }
            }

            // list() returns null when the logs path is missing or not a directory, and the result
            // list then stays empty.
            File(logsFolderPath).list()?.forEach {
                val logFile = File(logsFolderPath, it)
                // For example, "main.log" with appName "Demo" becomes "main.log_Demo.txt", and
                // that embedded name is what the next cleanup matches.
                val logFileName = it + "_" + appName + ".txt"

                try {
                    val fileShareFile = File(logArchivesFolder, logFileName)
                    if (!fileShareFile.exists()) {
                        fileShareFile.createNewFile()
                    }

                    copyReportFiles(logFile, fileShareFile)

                    if (logFile.exists()) {
                        files += FileProvider.getUriForFile(context, "$appID.provider", fileShareFile)
                    }
                } catch (throwable: Throwable) {
                    loge(throwable) { "Unable to create log files for sharing" }
                }
            }
        }


        return files
    }

    private fun copyReportFiles(inputFile: File, outputFile: File) {
        if (!outputFile.exists()) {
            outputFile.createNewFile()
        }

        // PrintWriter truncates the target, so an existing copy is overwritten. use closes both
        // streams even if reading fails, and println rewrites line endings with the platform
        // separator.
        val inputStream = BufferedReader(FileReader(inputFile))

        inputStream.use { reader ->
            PrintWriter(outputFile).use { writer ->
                var line = reader.readLine()

                while (line != null) {
                    writer.println(line)
                    line = reader.readLine()
                }
            }
        }
    }
}
