/*
 * Mutable progress record for one download: a progress value, the bytes downloaded and the total
 * size.
 */
package no.cysato.data.download

data class DownloadProgress(
	val id: String,
	val type: Int,
	var progress: Int,
	var downloadedSize: Long,
	var totalSize: Long
)
