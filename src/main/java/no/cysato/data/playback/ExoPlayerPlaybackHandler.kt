package no.cysato.data.playback

import com.google.android.exoplayer2.Player
import no.cysato.core.model.playback.Playable

/**
 * Extension property for extracting the `currentTag` and casting it to [Playable].
 *
 * @return [Playable] cast from the current ExoPlayer tag, or null when there is no tag.
 *
 * Note: Requires that the player tag is of type [Playable], and may throw a ClassCastException otherwise.
 */
val Player.currentPlayable: Playable? get() = currentTag as Playable?

/**
 * Extension property combining the playable's id and type.
 *
 * @return [String] concatenation of the id and type.
 */
val Playable.compositeId: String get() = "$id/$type"
