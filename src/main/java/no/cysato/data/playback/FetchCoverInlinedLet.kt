/*
 * Loads a cover image for a playable and copies it into the holder's media metadata as both art
 * and album art. The rebuilt metadata is published on the main thread, and only if that item is
 * still the one playing.
 */
package no.cysato.data.playback

import android.support.v4.media.MediaMetadataCompat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.cysato.core.model.playback.Playable

internal suspend fun ExoPlayerPlaybackHandler.fetchCover(
  url: String,
  item: Playable,
  metaDataHolder: ExoPlayerPlaybackHandler.MetaDataHolder
) {
  // A failed image load gives a null cover instead of throwing, so the metadata is still rebuilt.
  val cover = kotlin.runCatching { imageLoader.getMetadataCover(url) }.getOrNull()

  val updatedMetaData = MediaMetadataCompat.Builder(metaDataHolder.mediaMetadata)
    .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, cover)
    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
    .build()

  // The metadata is built on the caller's context first. The holder and the session connector are
  // then changed only on the main dispatcher.
  withContext(Dispatchers.Main) {
    // Only apply the cover if the item is still the one being played
    if (player.currentPlayable?.compositeId == item.compositeId) {
      metaDataHolder.mediaMetadata = updatedMetaData
      mediaSessionConnector.invalidateMediaSessionMetadata()
    }
  }
}
