/*
 * DataSource factory that returns the same FileDataSource instance on every call instead of
 * creating a new one.
 */
package no.cysato.data.playback

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource

internal class LocalFileSourceFactory(private val dataSource: FileDataSource) : DataSource.Factory {
  override fun createDataSource(): DataSource = dataSource
}
