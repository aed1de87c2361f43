/*
 * Works out where downloaded files go, what they are named, and whether the device can take them.
 * It prefers the app's external files directory, falls back to internal storage, and also checks
 * storage permissions and free space.
 */
package no.cysato.data.download

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.StatFs
import android.text.format.Formatter
import java.io.File
import no.cysato.utils.appendFilePath
import no.cysato.utils.logi
import pub.devrel.easypermissions.EasyPermissions

class DownloadStorageManager(
    private val context: Context
) {

    /**
     * The name is the id plus the URL's last-segment extension, so "42" and a path ending
     * "episode.m4a" give "42.m4a". A segment with no dot gives just "42", and no segment gives an
     * empty string. Only a thrown error falls back to "42.mp3".
     */
    fun createDownloadFileName(url: String, id: String): String {
        return runCatching {
            val uri = Uri.parse(url)
            uri?.lastPathSegment?.run {
                id + getFileExtension(this, true)
            } ?: ""
        }.getOrElse {
            "$id.$EXTENSION_DEFAULT"
        }
    }

    fun getDownloadsRootDir(contentDir: String?, createIfNotExist: Boolean = false): String {
        // An external directory that is null or no longer exists is treated as unavailable.
        var rootDir: File? = context.getExternalFilesDir(null)?.let {
            if (it.exists()) it else null
        }
        if (rootDir == null) {
            rootDir = context.filesDir
        }
        return buildString {
            append(rootDir.absolutePath)
            appendFilePath(DOWNLOADS_ROOT_DIR)
            contentDir?.let {
                appendFilePath(it)
            }
        }.also {
            // The return value of mkdirs is ignored, so a failed create still returns the path.
            if (createIfNotExist) {
                File(it).mkdirs()
            }
        }
    }

    /**
     * Only the part after the last dot counts, so "a.tar.gz" gives "gz", or ".gz" with the
     * separator.
     */
    private fun getFileExtension(filename: String, includeSeparator: Boolean = false): String {
        val fileExtensionIndex = filename.lastIndexOf(EXTENSION_SEPARATOR)
        val fileExtension = if (fileExtensionIndex != -1)
            filename.substring(fileExtensionIndex + 1)
        else
            ""
        return if (includeSeparator && fileExtension.isNotEmpty())
            "$EXTENSION_SEPARATOR$fileExtension"
        else
            fileExtension
    }

    fun hasExternalStoragePermissions(): Boolean {
        return EasyPermissions.hasPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun hasEnoughFreeSpace(path: String): Boolean {
        val availableSpace = StatFs(path).availableBytes
        val formattedSpace =
            Formatter.formatShortFileSize(context, availableSpace)
        logi { "Storage space left $formattedSpace ($availableSpace)" }
        // The threshold is 480 MiB, so at least 503,316,480 available bytes are required.
        return availableSpace >= STORAGE_LOW_SPACE_THRESHOLD
    }

    companion object {
        private const val DOWNLOADS_ROOT_DIR: String = "downloads"
        private const val EXTENSION_SEPARATOR = "."
        private const val EXTENSION_DEFAULT = "mp3"
        private const val STORAGE_LOW_SPACE_THRESHOLD = 480L * 1024 * 1024
    }
}
